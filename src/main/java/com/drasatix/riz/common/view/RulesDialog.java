package com.drasatix.riz.common.view;

import android.content.Context;

/**
 * The protocol documents' page dialog (ProtocolDialog's links): a WebPageDialog.
 */
public class RulesDialog extends WebPageDialog {

    public RulesDialog(Context context) {
        super(context);
    }
}
