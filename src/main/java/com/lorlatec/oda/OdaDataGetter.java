/*
 * Builds the OfflineDataAuthenticationData for a flow from the selected application. It gathers
 * the application's template, its select data as a ProprietaryTemplateDataSelect, the AID of that
 * data's application, its data-select TLV, and the candidate's deferred-authorization flag. With
 * no selection state or no selected application, an empty OfflineDataAuthenticationData is
 * returned instead.
 */
package com.lorlatec.oda;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.sdk.emv.CardApplication;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.s.model.TemplateData;
import com.lorlatec.selection.SelectedApplication;
import com.lorlatec.selectionstate.SelectionState;

import emv.candidates.Candidate;

public final class OdaDataGetter implements ValueGetter<OfflineDataAuthenticationData> {
    @Override
    public final OfflineDataAuthenticationData get(TransactionContext<OfflineDataAuthenticationData> eventDispatcher) {
        OfflineDataAuthenticationData offlineDataAuthenticationData;
        SelectionState selectionState = eventDispatcher.processingData().j;
        if (selectionState != null) {
            SelectedApplication selectedApplication = selectionState.selected;
            if (selectedApplication != null) {
                Tlv template = selectedApplication.template;
                TemplateData selectData = selectedApplication.data;
                Tlv dataSelect;
                // The cast throws ClassCastException if data is another TemplateData type; a null
                // data passes through as null.
                ProprietaryTemplateDataSelect proprietaryTemplateDataSelect = (ProprietaryTemplateDataSelect) selectData;
                Tlv applicationTlv = null;
                // Stays false when no candidate is present.
                boolean deferredAuthorizationSupported = false;
                CardApplication application;
                // applicationTlv stays null when either the select data or its application is
                // null.
                if (proprietaryTemplateDataSelect != null && (application = proprietaryTemplateDataSelect.getApplication()) != null) {
                    applicationTlv = application.getAid();
                }
                if (proprietaryTemplateDataSelect != null) {
                    dataSelect = proprietaryTemplateDataSelect.dataSelectTlv;
                } else {
                    dataSelect = null;
                }
                // The candidate is read from processing data, not from the selected application.
                Candidate candidate = eventDispatcher.processingData().h.c;
                if (candidate != null) {
                    deferredAuthorizationSupported = candidate.getDeferredAuthorizationSupported();
                }
                offlineDataAuthenticationData = 
                        new 
                                OfflineDataAuthenticationData(template, proprietaryTemplateDataSelect, applicationTlv, dataSelect, deferredAuthorizationSupported);
            } else {
                offlineDataAuthenticationData =
                    new OfflineDataAuthenticationData();
            }
        } else {
            offlineDataAuthenticationData =
                new OfflineDataAuthenticationData();
        }
        return offlineDataAuthenticationData;
    }

}
