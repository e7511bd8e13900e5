/*
 * Empty Fragment subclass that adds no fields or behavior of its own.
 */
package app.blow;

import android.support.v4.app.Fragment;

public class BlowFragment extends Fragment {}
