package com.lorlatec.selectionstate;

import com.lorlatec.selection.SelectedApplication;

/** Where final selection stands: the application selected on the card, or null while none is. */
public final class SelectionState {
    public final SelectedApplication selected;

    public SelectionState(SelectedApplication selected) {
        this.selected = selected;
    }
}
