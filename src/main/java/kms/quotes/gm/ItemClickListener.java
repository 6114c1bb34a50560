/*
 * Callback that the gallery adapter's row holders use to report clicks.
 */
package kms.quotes.gm;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int adapterPosition);
}
