package com.elvevo.apdu.options

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The data objects that GET PROCESSING OPTIONS returned (the AIP and AFL among them). */
data class ProcessingOptions(val tlvs: List<Tlv>)
