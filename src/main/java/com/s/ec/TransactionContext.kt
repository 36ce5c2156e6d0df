package com.s.ec

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.lorlatec.flow.ErrorHandling
import com.lorlatec.engine.AccountSwitcher
import com.lorlatec.engine.ErrorType
import com.s.ei.CipherState
import com.sdk.errors.HandledException
import com.sdk.kernel.KernelData
import com.sdk.reader.ReaderCondition
import com.sdk.reader.ReaderEvent
import com.sdk.reader.ReaderState
import com.sdk.reflect.MethodCache
import com.sdk.scheduling.Scheduler
import com.sdk.scheduling.Task
import com.sdk.session.SelectionSession
import com.sdk.session.SessionState
import com.sdk.steps.Step
import com.sdk.tasks.TaskFailure
import com.sdk.terminal.TerminalContext
import com.s.ed.FlowHandler
import com.s.ed.OutcomeReceiver
import com.sdk.transaction.TransactionPhase
import com.sdk.transaction.TransactionState
import com.s.util.lazyNone
import com.s.storage.CardAnswer
import com.s.storage.SdkCallbacks
import com.s.storage.StorageCardReader
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import java.lang.reflect.Method
import java.util.concurrent.CancellationException

class TransactionContext<Data> private constructor(
        private val valueGetter: ValueGetter<Data>,
        private val step: Step<in TransactionContext<Data>>,
        private val parent: TransactionContext<*>?,
        private val connectDelegate: TransactionState,
        private val scheduler: Scheduler,
        private val outcomeReceiver: OutcomeReceiver,
        private val flowHandler: FlowHandler
) : OutcomeReceiver by outcomeReceiver, FlowHandler by flowHandler, TransactionState by connectDelegate, ErrorHandling, AccountSwitcher {

    private val dataLazy: Lazy<Data> = lazyNone { valueGetter.get(this) }

    constructor(
            defaultValueGetter: ValueGetter<Data>,
            defaultStep: Step<in TransactionContext<Data>>,
            connectDelegate: TransactionState,
            scheduler: Scheduler,
            outcomeReceiver: OutcomeReceiver
    ) : this(
            defaultValueGetter,
            defaultStep,
            null,
            connectDelegate,
            scheduler,
            outcomeReceiver,
            DefaultFlowHandler(connectDelegate, outcomeReceiver)
    )

    fun <T> buildChild(valueGetter: ValueGetter<T>, step: Step<in TransactionContext<T>>) = TransactionContext(
            valueGetter,
            step,
            this,
            connectDelegate,
            scheduler,
            outcomeReceiver,
            flowHandler
    ).launch()

    override fun onUiRequest(request: UiRequest) = outcomeReceiver.onUiRequest(request)

    fun sendUiRequest(request: UiRequest) = onUiRequest(request)

    /** Whether the card's records have all been read, so the card may leave the field. */
    var isCardRead = false
        private set

    /** Marks the card's records as read: the card is no longer needed for this transaction. */
    fun markCardRead() {
        isCardRead = true
    }

    fun getUiHandler(): UiHandler = UiHandler

    /** Hands a step's UI requests to the receiver of the context they are sent for. */
    object UiHandler {
        fun send(context: TransactionContext<*>, request: UiRequest) = context.sendUiRequest(request)
    }

    fun <R> runTask(
            message: () -> R,
            onResult: ((R) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null
    ) {
        scheduler.newTask().execute(message, onResult,
                ErrorHandler(onError)
        )
    }

    // Inspects the failure reflectively, then asks for a retry or shows a message.
    private inner class ErrorHandler(private val onError: ((Throwable) -> Unit)?) : (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            if (error is HandledException) {
                try {
                    val seed = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    val shift = ViewConfiguration.getScrollDefaultDelay() shr 16
                    val name = arrayOfNulls<Any>(1)
                    decode("", seed,
                            "", "", shift, name)
                    Throwable::class.java.getMethod(name[0] as String).invoke(error)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val items = try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val seed = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                    val shift = -1 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val name = arrayOfNulls<Any>(1)
                    decode("", seed, "",
                            "", shift, name)
                    val result = Throwable::class.java.getMethod(name[0] as String).invoke(error)
                    val target = result ?: error
                    val nextSeed = (49693 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    val nextShift = 276562394 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val nextName = arrayOfNulls<Any>(1)
                    decode("", nextSeed,
                            "", "", nextShift, nextName)
                    Throwable::class.java.getMethod(nextName[0] as String).invoke(target) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                items.joinToString("")
            }
            if (error !is TaskFailure) {
                val handler = onError
                if (handler == null) {
                    requestTryAgain(TryAgainOutcomeType.REGULAR)
                } else {
                    handler(error)
                }
            } else {
                val value = try {
                    val seed = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                    val shift = ViewConfiguration.getKeyRepeatTimeout() shr 16
                    val name = arrayOfNulls<Any>(1)
                    decode("", seed, "",
                            "", shift, name)
                    Throwable::class.java.getMethod(name[0] as String).invoke(error)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                if (value !is CancellationException) {
                    showMessage(StatusMessages.ERROR)
                }
            }
        }
    }

    override fun requestTryAgain(type: TryAgainOutcomeType) {
        flowHandler.requestTryAgain(type)
    }

    // A failed step ends the transaction with an outcome that ends the application and shows the message.
    override fun fail(resId: Int, identifier: UiRequest.MessageIdentifier?, multi: Boolean) = endApplication(identifier, resId)

    // The failure with its defaults: the error message, a processing error, a single message.
    fun fail() = fail(StatusMessages.ERROR, null, false)

    // An error of the card's or kernel's ends the application with an outcome that carries the error.
    override fun switchTo(errorType: ErrorType, identifier: UiRequest.MessageIdentifier?, multi: Boolean) = endApplication(identifier, errorType)

    // Ends the application with an outcome whose UI request carries the message and its value.
    private fun endApplication(identifier: UiRequest.MessageIdentifier?, value: Any?) {
        onOutcome(TransactionOutcome(OutcomeType.END_APPLICATION, OutcomeParameters(
                uiRequestOnOutcome = UiRequest(identifier ?: UiRequest.MessageIdentifier.PROCESSING_ERROR, value = value),
                status = OutcomeType.END_APPLICATION)))
        stop()
    }

    // Ends the transaction with a try-again outcome of the given kind.
    fun tryAgain(type: TryAgainOutcomeType) {
        requestTryAgain(type)
        stop()
    }

    override fun onOutcome(transactionOutcome: TransactionOutcome) = outcomeReceiver.onOutcome(transactionOutcome)

    override fun findCaPublicKey(aid: String, capk: String): TerminalCAPublicKey? =
            outcomeReceiver.findCaPublicKey(aid, capk)
    /** The terminal's CA public key for the application's RID and the card's key index, or null; the same as [findCaPublicKey]. */
    fun fetchCaPublicKey(rid: String, index: String): TerminalCAPublicKey? = findCaPublicKey(rid, index)
    override fun statusCode(): Int = connectDelegate.statusCode()
    override fun begin()  = connectDelegate.begin()
    override fun showMessage(resId: Int, identifier: UiRequest.MessageIdentifier?, multi: Boolean) = flowHandler.showMessage(resId, identifier, multi)
    override fun handle(event: ReaderEvent) = connectDelegate.handle(event)
    override fun runStep(step: TransactionSink<TransactionState>, phase: TransactionPhase) = connectDelegate.runStep(step, phase)
    override fun updateSession(session: SessionState) = connectDelegate.updateSession(session)
    override fun matches(condition: ReaderCondition): Boolean  = connectDelegate.matches(condition)
    override fun isCompleted(): Boolean  = connectDelegate.isCompleted()
    override fun getTlv(): Tlv?  = connectDelegate.getTlv()
    override fun session(): SessionState  = connectDelegate.session()
    override fun finish()  = connectDelegate.finish()
    override fun stop()  = connectDelegate.stop()
    override fun processingData(): ProcessingData  = connectDelegate.processingData()
    override fun context(): TerminalContext  = connectDelegate.context()
    override fun pause()  = connectDelegate.pause()
    override fun isActive(): Boolean = connectDelegate.isActive()
    override fun readerState(): ReaderState = connectDelegate.readerState()
    override fun phase(): TransactionPhase = connectDelegate.phase()
    override fun kernelData(): KernelData = connectDelegate.kernelData()
    override fun isReady(): Boolean = connectDelegate.isReady()
    override fun startChild(step: TransactionSink<TransactionState>) = buildChild(DefaultValueGetter(), step)
    override fun getConfig(): ReaderConfiguration = connectDelegate.getConfig()
    override fun getExecutionTime(): Long = connectDelegate.getExecutionTime()
    override fun getReaderTime(): Long = connectDelegate.getReaderTime()
    override fun getTransactionData(): TransactionData = connectDelegate.getTransactionData()

    override fun abort()  = connectDelegate.abort()
    override fun cancel()  = connectDelegate.cancel()
    override fun promptSelection() = flowHandler.promptSelection()
    override fun clear() = connectDelegate.clear()
    override fun promptCard() = flowHandler.promptCard()
    override fun notifyProcessing() = flowHandler.notifyProcessing()
    override fun connected() = flowHandler.connected()
    override fun notifyCompleted() = flowHandler.notifyCompleted()
    override fun enable() = flowHandler.enable()
    override fun notifyUpdated() = flowHandler.notifyUpdated()

    fun scheduleAfter(delayMs: Long, message: () -> Unit): Task<Unit> =
            scheduler.newTimer(delayMs).apply {
                submit({ }, { message() })
            }

    fun launch() {
        if (!isReady()) {
            step.start(this)
        }
    }

    fun data(): Data = dataLazy.value

    // More names that the kernel's steps read the context's data and go on by.
    fun getFlowData(): Data = data()
    fun input(): Data = data()
    fun advance() = resume()
    // A step that rejects the card's data ends the transaction with a card data error.
    fun reject() = switchTo(ErrorType.CARD_DATA_ERROR, null, false)

    // The names that the kernel's steps read the context's data and go on by.
    fun getData(): Data = data()
    fun getState(): Data = data()
    fun state(): Data = data()
    fun getInputData(): Data = data()
    fun built(): Data = data()
    fun value(): Data = data()
    fun currentValue(): Data = data()
    fun getProcessingData(): ProcessingData = processingData()
    fun tlvStore(): ProcessingData = processingData()
    fun proceed() = resume()
    fun next() = resume()
    // A step whose check passed goes on.
    fun succeed() = resume()
    // A step that skips leaves its work undone and lets the flow go on.
    fun skip() = resume()
    // A step that halts ends its own chain here: the steps after it don't run, the parent goes on.
    fun halt() = complete()
    // A step that diverts leaves its chain the same way: the steps after it don't run.
    fun divert() = halt()
    fun start() = launch()

    fun resume() {
        if (!isReady()) {
            if (step.isDone()) {
                complete()
            } else {
                step.proceed(this)
            }
        }
    }

    fun complete() {
        step.complete()
        parent?.resume()
    }

    /** The transaction's data that the optional-feature steps read and set; a child context shares its parent's. */
    private val sessionData: TransactionSessionData by lazy { parent?.transactionData() ?: TransactionSessionData(processingData()) }

    fun transactionData(): TransactionSessionData = sessionData

    /** Runs the steps as a child chain on this context's data; the parent goes on when they are done. */
    fun registerListener(steps: Step<in TransactionContext<Data>>) = buildChild(ValueGetter { data() }, steps)

    /** The transaction state that this context delegates to: the flow that it runs for. */
    fun transactionState(): TransactionState = connectDelegate

    /** The session of the transaction as the entry point's selection steps keep it (candidate list, combinations). */
    fun getSession(): SelectionSession = session() as SelectionSession

    /** Ends the whole flow with [result]: the application ends with an outcome that carries it and the message. */
    fun finish(result: com.s.flow.FlowResult, identifier: UiRequest.MessageIdentifier?, multi: Boolean) = endApplication(identifier, result)

    /** The context's data, by the name that the data storage steps read it by. */
    fun stepData(): Data = data()

    /** The application that embeds the kernel, as far as it answers the kernel's requests: the receiver of the outcome. */
    fun sdkCallbacks(): SdkCallbacks = outcomeReceiver as? SdkCallbacks
            ?: throw IllegalStateException("the transaction's receiver takes no data storage requests")

    /** Runs [work] on a task of the scheduler and hands its result to [onResult], or what it threw to [onError]. */
    fun <R> runAsync(work: () -> R, onResult: (R) -> Unit, onError: (Throwable) -> Unit) =
            scheduler.newTask().execute(work, onResult, onError)

    /** The same as [runAsync], by the name that the data storage write calls. */
    fun <R> execute(work: () -> R, onResult: (R) -> Unit, onError: (Throwable) -> Unit) = runAsync(work, onResult, onError)

    /** The link to the card in the field; a child context uses its parent's. */
    var cardConnector: CardConnector<ByteArray>? = null

    /** The context's card link, its parent's, or else the flow's own where its terminal is a card link. */
    @Suppress("UNCHECKED_CAST")
    private fun card(): CardConnector<ByteArray> = cardConnector ?: parent?.card()
            ?: context() as? CardConnector<ByteArray> ?: throw IllegalStateException("no card link for this transaction")

    /** The card's data storage commands over the context's card link. */
    fun cardReader(): StorageCardReader = StorageCardReader(card())

    fun transceiver(): StorageCardReader = cardReader()

    /** The data of the offline data authentication flow the context runs (the context's data). */
    fun offlineData(): Data = data()

    /** Runs a step's card work as a task of the scheduler, as [runTask] does; onResult takes what the work gave. */
    fun <R> execute(work: () -> R, onResult: ((R) -> Unit)? = null) = runTask(work, onResult)

    /** Ends the application with the step's outcome, showing the outcome's message. */
    fun finish(outcome: com.lorlatec.flow.Outcome) = endApplication(outcome.messageIdentifier, outcome)

    /** Attaches the card reader that this context and its children wait for the card on: the transaction data's. */
    fun attachReader(reader: com.s.api.CardReader) {
        transactionData().cardReader = reader
    }

    /** The card reader of the transaction data, that this context and its parents share. */
    fun reader(): com.s.api.CardReader = transactionData().cardReader ?: throw IllegalStateException("no card reader attached")

    /** The card reader that the request flows send their commands through: the context's [reader]. */
    fun cardChannel(): com.s.api.CardReader = reader()

    private var hostChannel: com.lorlatec.request.RequestChannel? = null

    /** Attaches the channel to the host that this context and its children ask for data on. */
    fun attachRequestChannel(channel: com.lorlatec.request.RequestChannel) {
        hostChannel = channel
    }

    /** The channel to the host attached to this context or its nearest parent. */
    fun requestChannel(): com.lorlatec.request.RequestChannel =
            hostChannel ?: parent?.requestChannel() ?: throw IllegalStateException("no request channel attached")

    private var extendedLog: com.lorlatec.logging.ExtendedLogger? = null

    /** The transaction's extended logging entries: the root context keeps them for all its children. */
    fun extendedLogger(): com.lorlatec.logging.ExtendedLogger =
            parent?.extendedLogger() ?: extendedLog ?: com.lorlatec.logging.ExtendedLogger().also { extendedLog = it }

    /** Runs a card command as a task: [onResult] gets the card's answer, [onError] what the command threw. */
    fun <R> runCommand(command: () -> R, onResult: (R) -> Unit, onError: (Throwable) -> Unit) = runAsync(command, onResult, onError)

    /** Ends the application with the terminal's message, showing the cardholder's message. */
    fun reportOutcome(message: com.lorlatec.context.TerminalMessageIdentifier, identifier: UiRequest.MessageIdentifier) =
            endApplication(identifier, message)

    /** The transaction's data as EMV data objects, for the flow setups that keep a snapshot of them. */
    fun emvData(): com.s.session.EmvData = com.s.session.EmvData(getTransactionData())

    private var transactionHistory: com.lorlatec.history.TransactionHistory? = null

    /** The transaction history that the history step matches and updates: the root context keeps it for all its children. */
    fun getHistory(): com.lorlatec.history.TransactionHistory =
            parent?.getHistory() ?: transactionHistory ?: com.lorlatec.history.TransactionHistory().also { transactionHistory = it }

    companion object {
        /**
         * Reads the card's data storage directory on a task of the scheduler, trying up to
         * [attempts] times while the card link gives no answer, and hands the answer to [onResult];
         * a link that never answers calls [onError].
         */
        @JvmStatic
        fun sendCommand(context: TransactionContext<*>, onError: () -> Unit, onResult: (CardAnswer) -> Unit, attempts: Int) {
            context.runAsync({
                var answer: CardAnswer? = null
                var failure: Throwable? = null
                for (attempt in 1..attempts) {
                    try {
                        answer = context.cardReader().readDataStorageDirectory()
                        break
                    } catch (e: IllegalStateException) {
                        failure = e
                    }
                }
                answer ?: throw failure ?: IllegalStateException("no attempt to read the data storage directory")
            }, onResult, { onError() })
        }

        private val intKey = -2097213318
        private val longKey = 7558080831451617960L
        private val charKey = '\udaa8'

        // Decodes the obfuscated text and stores the result in out[0].
        private fun decode(source: String, seed: Char, keyText: String, tableText: String, shift: Int, out: Array<Any?>) {
            val table = tableText.toCharArray()
            val key = keyText.toCharArray()
            val input = source.toCharArray()
            val state = CipherState()
            val keyCopy = CharArray(key.size)
            val tableCopy = CharArray(table.size)
            System.arraycopy(key, 0, keyCopy, 0, key.size)
            System.arraycopy(table, 0, tableCopy, 0, table.size)
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift).toChar()
            val output = CharArray(input.size)
            state.index = 0
            while (state.index < input.size) {
                val first = try {
                    var method = MethodCache.get(-702177407)
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val length = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 20
                        val marker = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        method = MethodCache.load(length, marker,
                                78136 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), 2101736772, false,
                                "", arrayOf<Class<*>>(Any::class.java))
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val second = try {
                    var method = MethodCache.get(-754414476)
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = MethodCache.load((if (fraction > 0.0f) 1
                                else if (fraction == 0.0f) 0 else -1) + 27,
                                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                59151 - TextUtils.lastIndexOf("", '0'), 2020140721, false, "",
                                arrayOf<Class<*>>(Any::class.java))
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val keyValue = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    var method = MethodCache.get(1195517659)
                    if (method == null) {
                        method = MethodCache.load(Color.alpha(0) + 22,
                                (-1 - Process.getGidForName("")).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 46570, -333296610, false,
                                "", arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java))
                    }
                    (method as Method).invoke(null, state, keyValue, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixValue = keyCopy[second].code * 32718
                val mixChar = tableCopy[first]
                val mixed = try {
                    var method = MethodCache.get(570854193)
                    if (method == null) {
                        method = MethodCache.load((Process.myTid() shr 22) + 31,
                                (ViewConfiguration.getEdgeSlop() shr 16).toChar(), 52972 - Color.alpha(0),
                                -1989746188, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java))
                    }
                    (method as Method).invoke(null, mixValue, mixChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                tableCopy[second] = mixed
                val current = state.value
                keyCopy[second] = current
                val position = state.index
                output[position] = (current.code xor input[position].code xor (longKey xor 0x68e3b278c65cdaa8L).toInt()
                        xor (intKey.toLong() xor 0x68e3b278c65cdaa8L).toInt()
                        xor (charKey.code.toLong() xor 0x68e3b278c65cdaa8L).toInt().toChar().code).toChar()
                state.index = position + 1
            }
            out[0] = String(output)
        }
    }
}
