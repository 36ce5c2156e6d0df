package com.lorlatec.oda;

import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The selected application's data that offline data authentication starts from; the no-argument
 * form stands for no selected application.
 */
public final class OfflineDataAuthenticationData {
    public final Tlv template;
    public final ProprietaryTemplateDataSelect proprietaryTemplate;
    public final Tlv applicationTlv;
    public final Tlv dataSelect;
    public final boolean deferredAuthorizationSupported;

    public OfflineDataAuthenticationData(Tlv template, ProprietaryTemplateDataSelect proprietaryTemplate, Tlv applicationTlv,
            Tlv dataSelect, boolean deferredAuthorizationSupported) {
        this.template = template;
        this.proprietaryTemplate = proprietaryTemplate;
        this.applicationTlv = applicationTlv;
        this.dataSelect = dataSelect;
        this.deferredAuthorizationSupported = deferredAuthorizationSupported;
    }

    public OfflineDataAuthenticationData() {
        this(null, null, null, null, false);
    }
}
