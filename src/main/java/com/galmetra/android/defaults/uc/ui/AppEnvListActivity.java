/*
 * Lists the server base URLs from app_env_list. Tapping one stores it under APP_ENV, which
 * LoginPresenter reads as its request base, then finishes with RESULT_OK so the caller can react.
 */
package com.galmetra.android.defaults.uc.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class AppEnvListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.app_env_list, android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The entry is stored verbatim, so list entries must end with a slash for the presenter's
        // path concatenation.
        TbcSharedpreferences.save("APP_ENV", l.getItemAtPosition(position).toString());
        setResult(RESULT_OK);
        finish();
    }
}
