/*
 * Exposes sensitive card data as a list of TLV entries.
 */
package com.s.ab;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.sensitive.SensitiveContent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TlvSource extends SensitiveContent {
    @NotNull
    List<Tlv> getList();
}
