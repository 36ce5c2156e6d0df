package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.s.terminalflags.TerminalFlags
import com.gardatia.status.TransactionStatus
import com.payment.records.FileRecords
import com.lorlatec.date.CardDate
import com.sdk.options.OptionSupport
import com.gardatia.tlv.parseTlvs
import com.s.util.ByteCodec
import java.security.SecureRandom
import kotlin.reflect.KProperty
import com.s.dh.StorageFile
import com.s.dv.WriteDataStorageTemplate
import com.s.storage.DataStorageStatus
import com.s.storage.PlainBytes
import com.s.storage.StorageHasher
import com.s.storage.StorageSettings
import com.lorlatec.codec.ByteDecoder
import com.payment.card.FeatureDescriptor
import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent
import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContentStorage
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage

/**
 * The data one transaction gathers while the kernel runs: the data objects read from the card,
 * the transaction's unpredictable number, the cryptogram, the outcome parameters that the
 * verification steps choose, and the kernel's option flags.
 */
class ProcessingData {

    /** Data objects read from the card, in the order they were read. */
    private val cardTlvs: MutableList<Tlv> = mutableListOf()

    private var unpredictableNumber: ByteArray? = null

    /** The transaction's terminal verification results, set bit by bit by the checks. */
    private val terminalFlags = TerminalFlags()

    /** Option flags set by the option checks and read by later steps. */
    @JvmField var L: Boolean = false
    @JvmField var M: Boolean = false
    @JvmField var N: Boolean = false
    @JvmField var R: Boolean = false
    @JvmField var X: Boolean = false
    @JvmField var i: Boolean = false

    /** Set when the transaction is restarted after an outcome. */
    @JvmField var d: Boolean = false

    /** Outcome parameters chosen by the cardholder verification steps. */
    @JvmField var f: OutcomeParameters? = null

    /** Set when the card's answer is to be checked by combined data authentication (CDA). */
    @JvmField var cdaData: ByteArray? = null

    /** The application cryptogram reported in the outcome. */
    @JvmField var x: ByteArray? = null

    /** The data objects read from the card so far; steps that read the card add to it. */
    fun cardTlvs(): MutableList<Tlv> = cardTlvs

    /** The records read from the card's files that offline data authentication signs, file by file. */
    @JvmField val l: MutableList<FileRecords> = mutableListOf()

    /** The card's static data authentication tag list; [Z] (16) is its property. */
    @JvmField val H = CardTlvDelegate(As.STATIC_DATA_AUTHENTICATION_TAG_LIST.Build())
    val staticDataAuthenticationTagList: Tlv? by H

    /** The card's application expiration date; [Z] (17) is its property. */
    @JvmField val I = CardDateDelegate(As.APPLICATION_EXPIRATION_DATE.Build())
    val applicationExpirationDate: CardDate? by I

    /** The card's application effective date; [Z] (18) is its property. */
    @JvmField val J = CardDateDelegate(As.APPLICATION_EFFECTIVE_DATE.Build())
    val applicationEffectiveDate: CardDate? by J

    /**
     * What the card supports of the optional features; [Z] (20) is its property. A step that finds
     * the card not fit for them clears it through the delegate.
     */
    @JvmField val O = OptionSupportProperty()
    val optionSupport: OptionSupport? by O

    /** What the card supports of the optional features, or null. */
    fun y(): OptionSupport? = optionSupport

    /** The transaction status information of this transaction, set bit by bit by the checks. */
    private val statusInformation = TransactionStatus()

    /** The terminal's data objects that the card asked for, with the values given for them. */
    private val tlvList = DataObjectList()

    fun tlvList(): DataObjectList = tlvList

    /**
     * The terminal transaction qualifiers (TTQ) of this transaction: the CVM steps set their CVM and
     * online cryptogram bits, and the CVM data getters read the reader's capabilities from them.
     */
    private val qualifiers = TerminalTransactionQualifiers()

    /** The terminal transaction qualifiers of this transaction. */
    fun s(): TerminalTransactionQualifiers = qualifiers

    /** The terminal verification results of this transaction. */
    fun r(): TerminalFlags = terminalFlags

    /** The transaction status information of this transaction. */
    fun q(): TransactionStatusInformation = statusInformation

    /** The data objects read from the card before the records. */
    fun m(): List<Tlv> = cardTlvs.toList()

    /** The first card data object with [tag], or null. */
    fun findTlv(tag: String): Tlv? = cardTlvs.firstOrNull { it.tag == tag }

    fun k(tag: String): Tlv? = findTlv(tag)

    fun find(tag: String): Tlv? = findTlv(tag)

    fun b(tag: String): Tlv? = findTlv(tag)

    fun i(tag: String): Tlv? = findTlv(tag)

    fun e(tag: String): Tlv? = findTlv(tag)

    fun recordTlv(tag: String): Tlv? = findTlv(tag)

    /**
     * The AID of the card's application: the card's ADF name (4F) or, where the card gave none,
     * the DF name of the selected application (84).
     */
    fun o(): CardAid = CardAid(findTlv(As.APPLICATION_DEDICATED_FILE_ADF_NAME.Build()) ?: B())

    /**
     * The AIDs of the terminal's exception list for this transaction, against which the card's
     * AID ([o]) is checked.
     */
    private val listedAids: MutableList<ByteArray> = mutableListOf()

    fun w(): MutableList<ByteArray> = listedAids

    /** The DF name of the selected application. */
    fun B(): Tlv? = findTlv(As.DEDICATED_FILE_DF_NAME.Build())

    /** The card's application cryptogram, or an empty array when the card gave none. */
    fun t(): ByteArray = findTlv(As.APPLICATION_CRYPTOGRAM.Build())?.content?.copyOf() ?: ByteArray(0)

    /** The transaction's four-byte unpredictable number, drawn once and kept until [C] or [clear]. */
    fun d(): ByteArray {
        val number = unpredictableNumber ?: ByteArray(4).also { random.nextBytes(it) }
        unpredictableNumber = number
        return number.copyOf()
    }

    /** Forgets what was read from the card, before the card is read again. */
    fun C() {
        cardTlvs.forEach { it.clear() }
        cardTlvs.clear()
        l.clear()
        unpredictableNumber = null
        x = null
        cdaData = null
        cardResponse = null
    }

    /** Wipes everything the transaction gathered. */
    fun clear() {
        C()
        terminalFlags.reset()
        statusInformation.reset()
        f = null
        L = false
        M = false
        N = false
        R = false
        X = false
        i = false
        d = false
        O.a = null
        O.b = false
        qualifiers.reset()
        h.a()
        k = null
        b = null
        listedAids.clear()
        storageFile = null
        containerContents.containers.clear()
    }

    /** The application the card selected: its AID ([o]) in hex, or no application while the card has named none. */
    val selectionData: SelectionData
        get() = SelectionData(o().Connect().takeIf { it.isNotEmpty() }?.let { SelectedApplication(ByteCodec.toHex(it)) })

    /** The card's account data, read from its data objects. */
    fun accountData(): AccountData = AccountData(findTlv(As.TRACK_2_EQUIVALENT_DATA.Build()))

    /** The card's signed dynamic application data (9F4B) or another data object of its dynamic answer, or null. */
    fun dynamicDataTlv(tag: String): Tlv? = findTlv(tag)

    /** The card's cryptogram information data (9F27) or another data object of its cryptogram answer, or null. */
    fun cryptogramTlv(tag: String): Tlv? = findTlv(tag)

    /** The card's track 2 equivalent data (57), or an empty array when the card gave none. */
    fun track2(): ByteArray = findTlv(As.TRACK_2_EQUIVALENT_DATA.Build())?.content?.copyOf() ?: ByteArray(0)

    /** The terminal's data objects that the card asked for in its PDOL, with the values given for them (the same as [tlvList]). */
    fun pdol(): DataObjectList = tlvList

    /** The card's answer whose data objects combined data authentication (CDA) signs; null until the card gives it. */
    @JvmField var cardResponse: CardResponse? = null

    /** Whether the card's answer is to be checked by combined data authentication (CDA): [cdaData] is set. */
    val cdaEnabled: Boolean get() = cdaData != null

    /** The selected application as [selectionData] gives it: null while the card has named none. */
    class SelectionData(val application: SelectedApplication?)

    /** A selected application by its AID in hex. */
    class SelectedApplication(val applicationIdentifier: String)

    /** The card's account data: [panTrack2] is the PAN of its track 2 equivalent data. */
    class AccountData(private val track2: Tlv?) {
        /** The PAN's digits, one a byte: the track 2 digits before the field separator D; empty without track 2. */
        fun panTrack2(): ByteArray {
            val digits = track2?.content?.let { ByteCodec.unpack(it) } ?: return ByteArray(0)
            val end = digits.indexOf(0x0D.toByte())
            return if (end < 0) digits else digits.copyOf(end)
        }
    }

    /** An answer of the card: [parsed] reads its BER-TLV data objects, or gives null when it does not parse. */
    class CardResponse(private val content: ByteArray) {
        class Parsed(val tlvs: List<Tlv>)

        fun parsed(): Parsed? = try {
            Parsed(parseTlvs(content))
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The transaction status information (the same as [q]), by the name the offline data authentication steps use. */
    fun getTransactionStatus(): TransactionStatus = statusInformation

    /** The terminal verification results, by the name the offline data authentication steps use. */
    fun getTerminalFlags(): TerminalFlags = terminalFlags

    /** The card's data storage directory (DF7C) as read and checked, with its digest; null until it is read. */
    internal var storageFile: StorageFile? = null

    internal fun requireStorageFile(): StorageFile =
        storageFile ?: throw IllegalStateException("the card's data storage directory was not read")

    private val dataStorageSettings = StorageSettings()

    fun storageSettings(): StorageSettings = dataStorageSettings

    private val containerContents = ContainerContentStorage()

    /** Keeps the content of a data container read from the card, after those read before it. */
    fun addContainerContent(content: ContainerContent) = containerContents.add(content)

    fun containerContents(): List<ContainerContent> = containerContents.contents()

    /** The data storage that the host answered with, to write to the card; null until it answers. */
    @JvmField var b: DataStorage? = null

    /** The same as [b], by the name that the data storage reader sets it by. */
    var dataStorage: DataStorage?
        get() = b
        set(value) {
            b = value
        }

    /** The updated data storage template that the host answered with (empty until it answers). */
    val Y: WriteDataStorageTemplate
        get() = WriteDataStorageTemplate(b?.a?.content ?: ByteArray(0))

    private val dataStorageStatus = DataStorageStatus()

    /** How the write of the data storage to the card stands. */
    fun D(): DataStorageStatus = dataStorageStatus

    /** The card feature descriptor (DF7A) that the card gave, or null. */
    fun cardFeatureDescriptor(): FeatureDescriptor? =
        findTlv(As.CARD_FEATURE_DESCRIPTOR.Build())?.content?.let { FeatureDescriptor(it.copyOf()) }

    @JvmField val hasher = StorageHasher()

    @JvmField val decoder: ByteDecoder = PlainBytes

    /** The transaction status information (the same as [q]). */
    fun state(): TransactionStatus = statusInformation

    /** Whether the card takes part in the optional features at all ([y]'s enabled); false while it has named none. */
    fun z(): Boolean = y()?.enabled == true

    /** The PDOL whose data the GET PROCESSING OPTIONS command sent: what the card's answer to it is read with. */
    fun u(): DataObjectList = tlvList

    /**
     * Joins the data objects of the card's last answer ([cardResponse]) that the card's data lacks
     * to the card's data, so that the steps after it find them; gives the card's data objects.
     */
    fun Connect(): List<Tlv> {
        cardResponse?.parsed()?.tlvs?.forEach { tlv ->
            if (findTlv(tlv.tag) == null) cardTlvs.add(tlv)
        }
        return m()
    }

    /** Set when extended logging applies: the request flows record a log entry with each command. */
    var extendedLoggingEnabled: Boolean = false

    /** Set when the extended logging entries are not built at each command. */
    var deferredLogging: Boolean = false

    /** Set when the host is asked for the extended logging data before the command is sent. */
    var extendedLoggingDataRequired: Boolean = false

    /** The card's answer to the last command that a request flow sent; null when it failed to run. */
    var lastResponse: com.lorlatec.response.CardResponse? = null

    /** The data of the command that the request flows send: the PDOL's data objects ([tlvList]). */
    fun commandData(): DataObjectList = tlvList

    /** The application that selection chose, as the log entries name it. */
    val applicationSelection = ApplicationSelection()

    class ApplicationSelection {
        var selectedEntry: SelectedEntry? = null
    }

    /** A chosen application by its position in the candidate list. */
    class SelectedEntry(private val index: Int) {
        fun index(): Int = index
    }

    /** The card transaction qualifiers that the card gave (9F6C, EMV contactless Book C-3), or null. */
    fun cardTransactionQualifiers(): Tlv? = findTlv("9F6C")

    /** A property of [ProcessingData] that steps set or clear: [a] is its value, [b] tells that it was set. */
    class OptionSupportProperty {
        @JvmField var a: Any? = null
        @JvmField var b: Boolean = false

        operator fun getValue(thisRef: ProcessingData, property: KProperty<*>): OptionSupport? = a as OptionSupport?
    }

    /** What the kernel's processing found out about cardholder verification and the card's wishes on failure. */
    private val emvProcessingData = com.lorlatec.processing.EmvProcessingData()

    fun p(): com.lorlatec.processing.EmvProcessingData = emvProcessingData

    /** The kernel's decision on the cryptogram and on offline data reading. */
    private val cryptogramDecision = com.lorlatec.cryptogram.CryptogramDecision()

    fun v(): com.lorlatec.cryptogram.CryptogramDecision = cryptogramDecision

    /** A property of [ProcessingData] that a step sets: [a] is its value, [b] reads it. */
    class PropertyValue {
        @JvmField var a: Any? = null

        fun b(thisRef: ProcessingData, property: KProperty<*>?): Any? = a

        operator fun getValue(thisRef: ProcessingData, property: KProperty<*>): Any? = a
    }

    /** The outcome of the consumer device CVM; [Z] (8) is its property. */
    @JvmField val z = PropertyValue()
    val cvmKernelData: Any? by z

    /** Whether the offline flow compares the card's CA key index with [activeKey]'s. */
    @JvmField var checkKeyId: Boolean = false

    /** Whether the offline flow compares the card's id (DF7E) with [cardRecord]'s. */
    @JvmField var checkCardId: Boolean = false

    /** The CA public key the terminal holds as active for this card: [id] is its index. */
    class ActiveKey {
        @JvmField var id: ByteArray? = null
    }

    val activeKey = ActiveKey()

    /** The card the terminal holds a record of, or null. */
    var cardRecord: com.gardatia.card.CardRecord? = null

    /** The candidate the selection chose: [c] is the candidate, or null while none is chosen. */
    class CandidateSelection {
        @JvmField var c: emv.candidates.Candidate? = null

        /** Whether the chosen candidate's AID is [aid]. */
        fun b(aid: String?): Boolean = c != null && c?.applicationIdentifier.equals(aid, ignoreCase = true)

        /** Forgets the chosen candidate, before the selection runs again. */
        fun a() {
            c = null
        }
    }

    @JvmField val h = CandidateSelection()

    /** The candidate selection, by the name the processing state reads it. */
    fun handler(): CandidateSelection = h

    /** The terminal transaction qualifiers (the same as [s]). */
    fun terminalTransactionQualifiers(): TerminalTransactionQualifiers = qualifiers

    /** The terminal verification results (the same as [r]). */
    fun terminalFlags(): TerminalFlags = terminalFlags

    /** The terminal's data objects that the card asked for (the same as [tlvList]), by the name the data mapper reads them. */
    fun getTerminalParameters(): DataObjectList = tlvList

    /** The data objects read from the card (as [m] gives them), by the name the data mapper reads them. */
    fun getCardParameters(): List<Tlv> = m()

    /** The kernel that runs the transaction: [code] is the chosen candidate's kernel identifier, or null before one is chosen. */
    class KernelConfig(val code: String?)

    fun getKernelConfig(): KernelConfig = KernelConfig(h.c?.kernelId)

    /** The transaction's EMV data objects (amounts, currency, date, type) as they stood when its flow started. */
    @JvmField var e: List<Tlv>? = null

    /** Where final selection stands, or null before it. */
    @JvmField var j: com.lorlatec.selectionstate.SelectionState? = null

    /** A property of [ProcessingData] read from the candidate the selection chose ([h]): [b] reads it, null while none is chosen. */
    class CandidateValue(private val read: (emv.candidates.Candidate) -> Any?) {
        fun b(thisRef: ProcessingData, property: KProperty<*>?): Any? = thisRef.h.c?.let(read)

        operator fun getValue(thisRef: ProcessingData, property: KProperty<*>): Any? = b(thisRef, property)
    }

    /** The card's balance (a com.core.data.Amount), set by the step that reads it; [Z] (14) is its property. */
    @JvmField val F = PropertyValue()
    val balance: Any? by F

    /** The DF name of the chosen candidate's application, as bytes; [Z] (15) is its property. */
    @JvmField val G = CandidateValue { com.s.util.hexToBytes(it.adfName) }
    val candidateDfName: Any? by G

    /** The terminal's AID (9F06) of the chosen candidate, in hex; [Z] (9) is its property. */
    @JvmField val A = CandidateValue { it.applicationIdentifier }
    val terminalApplicationIdentifier: Any? by A

    /** The card's answer to GET PROCESSING OPTIONS; null until the card gives it. */
    @JvmField var k: com.lorlatec.apdu.GpoResponse? = null

    /** Adds the data object [tlv] in place of any earlier one with its tag (a terminal value that the card's PDOL may ask for). */
    fun putCardTlv(tlv: Tlv) {
        cardTlvs.removeIf { it.tag == tlv.tag }
        cardTlvs.add(tlv)
    }

    companion object {
        private val random = SecureRandom()

        /** The properties that the delegates of this class read, at the places that callers name them by. */
        @JvmField val Z: Array<KProperty<*>?> = arrayOfNulls<KProperty<*>>(21).also {
            it[8] = ProcessingData::cvmKernelData
            it[9] = ProcessingData::terminalApplicationIdentifier
            it[14] = ProcessingData::balance
            it[15] = ProcessingData::candidateDfName
            it[16] = ProcessingData::staticDataAuthenticationTagList
            it[17] = ProcessingData::applicationExpirationDate
            it[18] = ProcessingData::applicationEffectiveDate
            it[20] = ProcessingData::optionSupport
        }
    }
}
