// Stand-in for the Easemob red packet UI's base fragment (the real SDK can't be had here).
package com.easemob.redpacketui.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/** Shows the view from a(), or else the layout b(), and hands it to a(View, Bundle). */
public abstract class b extends Fragment {
    protected Context e_2;

    protected abstract View a();

    protected abstract int b();

    protected abstract void a(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        e_2 = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = a();
        if (view == null) {
            view = inflater.inflate(b(), container, false);
        }
        a(view, savedInstanceState);
        return view;
    }

    protected void b(String message) {
        Toast.makeText(e_2, message, Toast.LENGTH_SHORT).show();
    }
}
