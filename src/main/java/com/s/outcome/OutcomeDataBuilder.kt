/*
 * Gathers data from one TransactionSession into the pieces of a transaction outcome: a UI request
 * that may carry a balance, lists and TlvBuilder groups of terminal, card and identifier TLVs, and
 * a data storage update outcome. Processing data, transaction data and reader configuration are
 * read from the session once, at construction, and all the builders except
 * createWriteDataStorageUpdateOutcome use those cached objects; that last method asks the session
 * again on each call. buildCardTlvs is the one method that writes: it stores a value into the
 * shared processing data, so later reads of that object see it.
 */
package com.s.outcome

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.WriteDataStorageUpdate
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.outcome.external.WriteDataStorageUpdateOutcome
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.codec.BcdDate
import com.s.data.Amount
import com.s.session.TransactionSession
import com.s.tlvio.TlvBuilder

/**
 * Обёртка для сборки транзакционных данных и TLV-контейнеров.
 */
class OutcomeDataBuilder(private val source: TransactionSession) {

    /**
     * The same object is shared by every method here, and buildCardTlvs assigns its field x when x
     * is null, so that change outlives the call.
     */
    internal val processingData: ProcessingData = source.processingData()

    /**
     * Cached at construction, so later changes the session makes to its transaction data are seen
     * only if it returns this same object.
     */
    private val transactionData: TransactionData = source.getTransactionData()

    /**
     * Source of the terminal configuration fields used by buildTerminalData and
     * buildIdentifierTlvs.
     */
    private val readerConfiguration: ReaderConfiguration = source.getConfig()

    /**
     * Создаём UiRequest
     */
    fun createUiRequest(identifier: UiRequest.MessageIdentifier): UiRequest {
        // The looked-up value is cast to Amount?, so a non-null value of any other type throws
        // ClassCastException here. A found amount makes the request carry the BALANCE qualifier
        // and that amount as its value; none leaves both null. The currency code always comes from
        // the transaction data.
        val balance = processingData.F.b(processingData, ProcessingData.Z[14]) as Amount?
        return UiRequest(
            identifier,
            UiRequest.Status.CARD_READ_SUCCESSFULLY,
            qualifier = if (balance != null) {
                UiRequest.ValueQualifier.BALANCE
            } else {
                // With no balance the request still reports the card as read successfully, just
                // without a qualified value.
                null
            },
            value = balance,
            currencyCode = transactionData.currency.numericCode
        )
    }

    /**
     * Генерируем список TLV-объектов для передачи отчёта чтения.
     */
    fun buildTerminalTlvs(): List<Tlv> {
        // Статус транзакции
        val statusInformationTlv = Tlv(
            As.TRANSACTION_STATUS_INFORMATION.Build(),
            processingData.q()
        )
        // Результаты верификации терминала
        val terminalVerificationResultsTlv = Tlv(
            As.TERMINAL_VERIFICATION_RESULTS.Build(),
            processingData.r()
        )
        // Идентификатор формы карты
        val formFactorIdentifierTlv = Tlv(
            As.FORM_FACTOR_IDENTIFIER.Build(),
            processingData.j?.selectResponse?.proprietaryTemplate?.
            discretionaryData?.formFactorTlv?.content
        )
        // Возвращаем список всех сгенерированных TLV
        return listOf(
            statusInformationTlv,
            terminalVerificationResultsTlv,
            formFactorIdentifierTlv
        )
    }

    /**
     * Формируем основной блок TLV с возможностями терминала и данными транзакции.
     */
    fun buildTerminalData(): TlvBuilder {
        // Начинаем с возможностей терминала
        val dataBuilder = TlvBuilder()
            .appendSource(
                Tlv(
                    As.TERMINAL_CAPABILITIES.Build(),
                    readerConfiguration.terminalConfiguration.capabilities
                )
            )
            // Затем добавляем данные конкретной транзакции
            .combine(
                TlvBuilder()
                    .appendSource(Tlv(As.AMOUNT_AUTHORISED_NUMERIC.Build(), transactionData.emvAmountAuthorized))
                    .appendSource(Tlv(As.AMOUNT_OTHER_NUMERIC.Build(), transactionData.emvCashbackAuthorized))
                    .appendSource(Tlv(As.TRANSACTION_DATE.Build(), BcdDate.encode(transactionData.transactionDate)))
                    .appendSource(Tlv(As.TRANSACTION_TYPE.Build(), transactionData.type.emvValue))
            )
            // Потом — настройки терминала (код страны и тип)
            .combine(
                TlvBuilder()
                    .appendSource(Tlv(As.TERMINAL_COUNTRY_CODE.Build(), readerConfiguration.terminalConfiguration.countryCode))
                    .appendSource(Tlv(As.TERMINAL_TYPE.Build(), readerConfiguration.terminalConfiguration.terminalType.emvValue))
            )
        // Groups are passed in this order: capabilities, then amount authorised, amount other,
        // BCD-encoded date and type, then country code and terminal type.
        return dataBuilder
    }

    /**
     * Собираем все TLV, относящиеся к данным карты.
     */
    fun buildCardTlvs(): TlvBuilder {
        // Гарантируем наличие криптограммы приложения
        processingData.x = processingData.x ?: processingData.t()
        // Добавляем основные чип-атрибуты
        return TlvBuilder()
            .appendSource(Tlv(As.APPLICATION_CRYPTOGRAM.Build(), processingData.x))
            .appendSource(processingData.b(As.APPLICATION_INTERCHANGE_PROFILE.Build()))
            .appendSource(processingData.k(As.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.Build()))
            .appendSource(processingData.b(As.APPLICATION_TRANSACTION_COUNTER_ATC.Build()))
            .appendSource(processingData.k(As.APPLICATION_USAGE_CONTROL.Build()))
            .appendSource(processingData.i(As.CARDHOLDER_NAME.Build()))
            .appendSource(processingData.b(As.CRYPTOGRAM_INFORMATION_DATA.Build()))
            .appendSource(processingData.i(As.DEDICATED_FILE_DF_NAME.Build()))
            .appendSource(
                Tlv(
                    As.DEDICATED_FILE_DF_NAME.Build(),
                    processingData.G.b(processingData, ProcessingData.Z[15]) as ByteArray?
                )
            )
            .appendSource(processingData.b(As.ISSUER_APPLICATION_DATA.Build()))
            .appendSource(processingData.k(As.TRACK_1_DISCRETIONARY_DATA.Build()))
            .appendSource(processingData.k(As.TRACK_2_EQUIVALENT_DATA.Build()))
            .appendSource(buildPaymentAccountReference())
    }

    /**
     * Извлекаем или формируем Payment Account Reference (PAR)
     */
    fun buildPaymentAccountReference(): Tlv {
        // Reads the stored PAR through processingData.k, which may return null.
        val par = processingData
            .k(As.PAYMENT_ACCOUNT_REFERENCE.Build())
        // Only a PAR whose length is exactly 0x1D (29) passes through: one of length 20, or none
        // at all, both lead to the fallback below, so the caller always gets a Tlv and never null.
        if (par == null || par.length != 0x1D) {
            // The cast makes the null pick the Tlv constructor that takes ByteArray?, giving a
            // PAR-tagged Tlv with no content.
            return Tlv(As.PAYMENT_ACCOUNT_REFERENCE.Build(), null as ByteArray?)
        }
        return par
    }

    /**
     * Собираем TLV-идентификаторы AID, UN и версию приложения
     */
    fun buildIdentifierTlvs(): TlvBuilder {
        // AID терминала
        return TlvBuilder()
            .appendSource(
                Tlv(
                    As
                        .APPLICATION_IDENTIFIER_AID_TERMINAL.Build(),
                    processingData.A.b(processingData, ProcessingData.Z[9]) as String
                )
            )
            // Непредсказуемое число
            .appendSource(
                Tlv(
                    As.UNPREDICTABLE_NUMBER.Build(),
                    processingData.d()
                )
            )
            // Версия приложения терминала
            .appendSource(
                Tlv(
                    As.APPLICATION_VERSION_NUMBER_TERMINAL.Build(),
                    readerConfiguration.terminalConfiguration.applicationVersionNumber
                )
            )
    }

    /**
     * Готовим outcome для записи обновлений в хранилище
     */
    fun createWriteDataStorageUpdateOutcome(): WriteDataStorageUpdateOutcome {
        // Находим нужную конфигурацию для текущей карты
        val storeCandidates = source.getConfig().getCombination(
            source.getTransactionData().type,
            source.processingData().h.c
        )
            ?.copy(
                source.processingData().h.c?.adfName.orEmpty()
            )
        // Формируем объект апдейта
        val data = WriteDataStorageUpdate(
            storeCandidates,
            source.getTransactionData(),
            source.processingData()
        )
        // The combination is looked up by transaction type and processingData.h.c, then copied
        // with that object's adfName, or an empty string when h.c is null; if no combination is
        // found the safe call leaves storeCandidates null and WriteDataStorageUpdate receives
        // null.
        return WriteDataStorageUpdateOutcome(data)
    }
}
