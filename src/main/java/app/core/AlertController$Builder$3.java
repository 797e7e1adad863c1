/*
 * Item click listener for a dialog list that reports the tapped position to the builder's item
 * listener and then closes the dialog.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

final class AlertController$Builder$3 implements android.widget.AdapterView.OnItemClickListener {

    AlertController$Builder$3(AlertController.Builder builder, AlertController controller) {
        this.builder = builder;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // itemClickListener must be non-null when a click arrives; it is called before dismiss, so
        // it runs while the dialog is still open.
        builder.itemClickListener.onClick(controller.dialog, position);
        controller.dialog.dismiss();
    }

    final AlertController.Builder builder;
    final AlertController controller;
}
