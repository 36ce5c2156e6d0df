package com.s.af

import com.gardatia.core.CommandResponse
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError

/**
 * The response of a SELECT PPSE command: the directory's FCI template, or the error the card
 * answered with.
 */
internal class SelectPPSEResponseMapper : CommandResponse<SelectPPSEResponseContent, SelectApduError>()
