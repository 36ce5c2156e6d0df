package com.gardatia.selectapplication

import com.gardatia.core.Clearable
import com.gardatia.core.CommandResponse
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError

/**
 * The response of a SELECT of an application: its parsed FCI template, or the error the card
 * answered with.
 */
internal class SelectApplicationResponseMapper : CommandResponse<SelectApplicationResponseContent, SelectApduError>(), Clearable {
    override fun clear() {
        content?.clear()
    }
}
