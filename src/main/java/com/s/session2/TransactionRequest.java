/*
 * Builds the per-transaction parameter tag store. Setters write caller data under fixed tag ids.
 * build() applies a step group that adds validation rules for amount and transaction type, copies
 * three terminal-level values out of the supplied TagMap, and ends with a CleanupStep. The
 * returned object is the same TransactionParamsData the setters filled.
 */
package com.s.session2;

import com.s.api.TransactionParams;
import com.s.fc.TransactionParamsBuilder;
import com.s.mapping.TransactionTypeMapper;
import com.s.model.TransactionType;
import com.s.steps.CleanupStep;
import com.s.steps.StepGroup;
import com.s.writers.TagWriter;
import com.s.writers.ValidationRule;
import com.billing.plans.TagMap;

public final class TransactionRequest implements TransactionParamsBuilder {

    private TagMap tagMap;
    private TransactionParamsData paramsData;

    /**
     * The tag map is kept by reference and read only in build().
     */
    public TransactionRequest(TagMap tagMap) {
        this.paramsData = new TransactionParamsData();
        this.tagMap = tagMap;
    }
    @Override
    public final TransactionParamsBuilder setTransactionType(TransactionType transactionType) {
        // TransactionTypeMapper reduces the type to one byte, which is stored as a single-byte
        // array under tag 156.
        if (transactionType != null)
            this.paramsData.putTag(156, new byte[]{TransactionTypeMapper.toByte(transactionType)});
        return this;
    }

    @Override
    public final TransactionParamsBuilder setAmountAuthorised(byte[] data) {
        if (data != null)
            this.paramsData.putTag(40706, data);
        return this;
    }
    @Override
    public final TransactionParamsBuilder setAdditionalData(byte[] data) {
        if (data != null)
            this.paramsData.putTag(-16777207, data);
        return this;
    }
    @Override
    public final TransactionParamsBuilder setTag(int tagId, byte[] data) {
        if (data != null)
            this.paramsData.putTag(tagId, data);
        return this;
    }
    @Override
    public final TransactionParams build() {
        StepGroup mpiResult = new StepGroup();
        StepGroup validationRules = new StepGroup();
        ValidationRule amountAuthorized = new ValidationRule(40706,
                "Mobile POS failed to configure Amount Authorised");
        validationRules.steps.add(amountAuthorized);

        ValidationRule transactionType = new ValidationRule(156,
                "Mobile POS failed to configure Transaction Type");
        validationRules.steps.add(transactionType);

        // The validation rules are added ahead of the copied terminal tags and the cleanup step.
        mpiResult.steps.add(validationRules);
        StepGroup terminalConfigTagSet = new StepGroup();
        // These three tag ids match the ones TerminalConfig fills for currency code, currency
        // exponent and transaction category code. Here their writers are built from whatever
        // tagMap holds for those ids when build() runs.
        TagWriter transactionCurrencyCodeTag = new TagWriter(tagMap.get(24362));
        terminalConfigTagSet.steps.add(transactionCurrencyCodeTag);

        TagWriter transactionCurrencyExponentTag = new TagWriter(tagMap.get(24374));
        terminalConfigTagSet.steps.add(transactionCurrencyExponentTag);

        TagWriter transactionCategoryCodeTag = new TagWriter(tagMap.get(40787));
        terminalConfigTagSet.steps.add(transactionCategoryCodeTag);

        mpiResult.steps.add(terminalConfigTagSet);


        // The cleanup step is added last, after the validation rules and the copied terminal tags.
        CleanupStep tagsToRemove = new CleanupStep();


        mpiResult.steps.add(tagsToRemove);
        mpiResult.apply(paramsData);
        return this.paramsData;
    }

}
