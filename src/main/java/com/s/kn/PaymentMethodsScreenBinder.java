/*
 * Fills the payment methods screen: items from every section are flattened into one list for the
 * adapter, the cancel button is set up as the action button, and accessibility focus moves to the
 * header. Section headers themselves are not passed on, only their items.
 */
package com.s.kn;

import com.stripe.cots.R;
import com.stripe.stripeterminal.external.models.PaymentMethodType;
import com.s.km.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class PaymentMethodsScreenBinder {
    public static final void bind(@NotNull com.s.kj.PaymentMethodsBinding viewBinding, @NotNull Map<SectionHeaderItem, ? extends List<? extends PaymentMethodItem>> paymentItems, boolean isBackNavigation, @NotNull Function0<Unit> onAction, @NotNull Function1<? super PaymentMethodType, Unit> onClick) {
        List<PaymentMethodItem> flatList = new ArrayList<>();
        // Items are appended in the map's iteration order; for sections A with x and y, then B
        // with z, the list becomes x, y, z.
        for (Map.Entry<SectionHeaderItem, ? extends List<? extends PaymentMethodItem>> entry : paymentItems.entrySet()) {
            flatList.addAll(entry.getValue());
        }
        List allItems = CollectionsKt.toList(flatList);
        com.pridelio.widget.IconActionButton primaryButton = viewBinding.cancelButton.terminal;
        // When isBackNavigation is false the button gets the back icon and description; when true
        // its current icon and description stay.
        if (!isBackNavigation) {
            primaryButton.setIcon(R.drawable.ic_button_back);
            primaryButton.setContentDescription(primaryButton.getContext().getString(R.string.message_return_to_collect_payment_screen));
        }
        ViewUtilsKt.setOptionalClick(primaryButton, true, onAction);
        // The adapter receives onClick, which takes the PaymentMethodType of a chosen item.
        viewBinding.paymentMethods.setAdapter(new PaymentMethodAdapter(allItems, onClick));
        // Focus is requested after the list is set, so assistive services start at the header.
        ViewUtilsKt.requestAccessibilityFocus(viewBinding.header);
    }
}
