// Stand-in for the support library's activity base class (AppCompatActivity).
package android.support.v7.app;

import android.app.Activity;

public class e extends Activity {
}
