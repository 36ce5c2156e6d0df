package com.sdk.flow;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.chain.HandlerChain;
import com.lorlatec.filter.Filter;
import com.sdk.processing.ErrorCodes;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.processing.TransactionStop;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation of {@link FlowHandler} for handling {@link Tlv} data.
 * The {@link Tlv} returned by {@link #readTlv readTlv()} is checked with the filter from
 * {@link #createHandler createHandler()} and then passed to
 * {@link TlvHandler#onValid(Tlv, TransactionContext) onValid()}
 * or {@link TlvHandler#onInvalid(Tlv, TransactionContext) onInvalid()} depending on the validation result.
 *
 * @param <InputData> class for transaction data specified as type parameter of {@link TransactionContext}
 */
public abstract class TlvHandler<InputData> implements FlowHandler<InputData> {


    /**
     * <p>This method is executed if the input {@link Tlv} is valid, that is, passes through
     * the {@link TlvHandler#createHandler Tlv handler}.
     *
     * <p>By default, processing continues with the next handler.
     *
     * @param tlv      the input {@link Tlv}
     * @param context current state of the transaction processing
     */
    public void onValid(@NotNull Tlv tlv, @NotNull TransactionContext<InputData> context) {
        // A subclass that overrides this takes over the decision whether the flow continues.
        context.proceed();
    }

    /**
     * <p>
     * This method is executed if the input {@link Tlv} does not pass through
     * the {@link TlvHandler#createHandler Tlv handler}.
     *
     * <p>By default, it stops the transaction.
     *
     * @param tlv      the input {@link Tlv} received from processing step
     * @param context current state of the transaction processing
     */
    public void onInvalid(@Nullable Tlv tlv, @NotNull TransactionContext<InputData> context) {

        // Stops with INVALID_DATA instead of proceeding, so no later handler sees the rejected
        // TLV.
        TransactionStop.Defaults.stop(
                context,
                ErrorCodes.INVALID_DATA,
                null,
                false,
                6);
    }
    /** {@inheritDoc} */
    @Override
    public final void process(@NotNull TransactionContext<InputData> transactionContext) {

        // readTlv is called once per run, and the same TLV goes to both the filter and the chosen
        // callback.
        Tlv tlv = readTlv(transactionContext);

        // createHandler is called on every run rather than cached; a subclass that builds its
        // filter there builds a new one for each TLV checked.
        if (createHandler().accept(tlv)) {
            onValid(
                    tlv,
                    transactionContext);
        } else {

            // Gets exactly the TLV that failed the filter; the default does not look at it.
            onInvalid(tlv, transactionContext);
        }
    }

    /**
     * {@code createHandler()} must return a {@link Filter} instance serving as {@link Tlv} validator. In other
     * words
     * {@link Filter#accept(Object)} should return {@code true} when called with a valid {@link Tlv}
     * and {@code false} in other case.
     *
     * @return the {@link Filter} used for validation
     */
    @NotNull
    public abstract Filter<Tlv> createHandler();

    /**
     * {@code readTlv()} must return data that will be used for further processing.
     *
     * @param transactionContext current {@link TransactionContext}
     * @return data that will be filtered
     */
    @NotNull
    public abstract Tlv readTlv(@NotNull TransactionContext<InputData> transactionContext);


    /**
     * @return a description of this handler, passed along with its filter
     */
    @NotNull
    public abstract String describe();

    /**
     * The input is cast to TransactionContext, so any other type fails with a ClassCastException
     * before processing.
     */
    @Override
    public final void handle(HandlerChain<? super TransactionContext<InputData>> chain, TransactionContext<InputData> input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
