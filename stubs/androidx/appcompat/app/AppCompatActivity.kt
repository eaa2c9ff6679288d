// Stand-in for androidx.appcompat.app.AppCompatActivity: the FragmentActivity stand-in (themes come from the
// app's own styles, no action bar of its own).
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

/**
 * No getSupportActionBar or setSupportActionBar, which the library class provides.
 */
open class AppCompatActivity : FragmentActivity()
