/*
 * Shows a list screen by placing a GraphicDiaryListFragment into the layout's container and
 * handing it the patientLinkFlow string that launch() stored in the intent extras. The activity
 * itself only sets the title text and closes on the left button.
 */
package com.galnelor.doc.ui.graphicdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.ui.fragment.GraphicDiaryListFragment;

public class GraphicDiaryListActivity extends BaseActivity {

    private static final String TAG = "TAG" + GraphicDiaryListActivity.class.getSimpleName();


    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Callers should start the screen through this method, because initCreate reads the same
     * "patientLinkFlow" extras key back out.
     */
    public static void launch(Context context, String patientLinkFlow) {
        Intent intent = new Intent(context, GraphicDiaryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("patientLinkFlow", patientLinkFlow);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that restored instance.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            // commitNow attaches the fragment synchronously, so it is in place before initCreate
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, GraphicDiaryListFragment.newInstance(bundle.getString("patientLinkFlow")))
                    .commitNow();
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("病程记录");
    }


    /**
     * Only the left image button is bound here, and it simply finishes the activity.
     */
    @OnClick({R.id.ibtn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.graphic_diary_list_activity;
    }
}
