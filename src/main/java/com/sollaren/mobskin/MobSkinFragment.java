/*
 * Base fragment that takes the application-wide AppComponent in onCreate and lets each subclass
 * inject itself through the abstract inject method; the other lifecycle overrides only log the
 * transition with the instance's toString.
 */
package com.sollaren.mobskin;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class MobSkinFragment extends Fragment {
    protected static final String AUTH_CODE = "AUTH_CODE";
    protected static final String EMAIL = "EMAIL";
    protected static final String DISPLAY_NAME = "DISPLAY_NAME";
    protected static final String PHOTO_URL = "PHOTO_URL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MobSkinFragment", "onCreate -> " + this);
        // getActivity is set by the time onCreate runs, but the cast throws ClassCastException if
        // the application object is not a MobSkinApplication.
        AppComponent component = ((MobSkinApplication)getActivity().getApplication()).getAppComponent();
        // Injection runs after super.onCreate, so a subclass overriding onCreate must call super
        // before reading injected fields, or they are still unset.
        inject(component);
    }

    /**
     * Implementations pass this to the component method that takes their own class.
     */
    protected abstract void inject(AppComponent component);

    @Override
    public void onPause() {
        super.onPause();
        Log.d("MobSkinFragment", "onPause -> " + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MobSkinFragment", "onResume -> " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("MobSkinFragment", "onStart -> " + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("MobSkinFragment", "onStop -> " + this);
    }
}
