/*
 * Lets the user type a medicine search or pick a past search, then hands the text to
 * MedicineSearchResultActivity and closes itself. The tag passed to launch is read back in
 * initData and forwarded unchanged to the results screen. Each onStart clears and rebuilds the
 * history chips from SearchHistoryDao for the current doctor. Deleting the history reuses that
 * same rebuild. Event bus messages can also close the screen.
 */
package com.galnelor.doc.ui.medicine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.db.SearchHistoryDao;
import com.galnelor.doc.entity.event.MedChangeEvent;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.FlowLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class MedicineSearchActivity extends BaseActivity {

    EditText etContent;
    FlowLayout viewFlow;

    /**
     * Restricts launch's tag argument and mTag to MED_COLLECT or MED_ADD as a lint check; nothing
     * checks the value at runtime.
     */
    @IntDef({MED_COLLECT, MED_ADD})
    @Retention(RetentionPolicy.SOURCE)   // 注解仅存在于源码中，在class字节码文件中不包含
    public @interface Tag {
    }

    public static final int MED_COLLECT = 1;
    public static final int MED_ADD = 2;

    @Tag
    private int mTag;
    private SearchHistoryDao mSearchHistoryDao;
    private String mDocFlow;
    private List<String> mAllLists;

    /**
     * The tag travels as an int extra under "tag", which initData reads back through getExtras.
     */
    public static void launch(Context context, @Tag int tag) {
        Intent intent = new Intent(context, MedicineSearchActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("tag", tag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medicine_search;
    }

    @Override
    public void initView() {
        etContent.setFocusable(true);
    }

    @Override
    public void initData() {
        mTag = getIntent().getExtras().getInt("tag");
        mSearchHistoryDao = new SearchHistoryDao(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The doctor id is fetched again on every start, and the delete confirmation later reuses
        // this stored value to clear the same doctor's history.
        mDocFlow = AccountManager.getInstance().getDocFlow();
        // Clearing first keeps chips from piling up, since onStart runs on each return to the
        // screen and is also called directly after deletion.
        viewFlow.removeAllViews();
        // Asks the DAO for this doctor's history with a limit of 15; when the result counts as
        // empty, the cleared flow stays empty.
        mAllLists = mSearchHistoryDao.queryLimit(15, mDocFlow);
        if (CollectionUtils.isEmpty(mAllLists)) return;
        for (int i = 0; i < mAllLists.size(); i++) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Chips get 4 dp of margin left and right and none above or below.
            lp.setMargins(
                    DisplayUtil.dp2px(this, 4),
                    DisplayUtil.dp2px(this, 0),
                    DisplayUtil.dp2px(this, 4),
                    DisplayUtil.dp2px(this, 0)
            );
            TextView view = new TextView(this);
            view.setPadding(
                    DisplayUtil.dp2px(this, 12),
                    DisplayUtil.dp2px(this, 4),
                    DisplayUtil.dp2px(this, 12),
                    DisplayUtil.dp2px(this, 4));
            view.setTextColor(getResources().getColor(R.color.color_mid_font));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setBackgroundResource(R.drawable.shape_tag_unselect);
            view.setText(mAllLists.get(i));
            viewFlow.addView(view, lp);
            // A copy of the loop index that the listener can capture; tapping the fourth chip
            // later reads mAllLists.get(3).
            int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Putting the chip text into the field first lets showSearchResultActivity
                    // take the same path as a typed search.
                    etContent.setText(mAllLists.get(position));
                    showSearchResultActivity();
                }
            });
        }
    }

    /**
     * Empty input only shows a toast and keeps the screen open. Otherwise the text is stored in
     * history, the results screen opens with the same tag, and this screen finishes so it is not
     * left on the back stack.
     */
    private void showSearchResultActivity() {
        String editText = StringUtils.getEditText(etContent);
        if (StringUtils.isEmpty(editText)) {
            toast(ResUtils.getText(R.string.str_input_notnull));
            return;
        }
        mSearchHistoryDao.insert(editText, 1);
        MedicineSearchResultActivity.launch(this, mTag, StringUtils.getEditText(etContent));
        finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // close request
            case 65288:
                finish();
                break;
           // medicine change
           case 1044498:
               // The event data is cast without a type check, so this code must carry a
               // MedChangeEvent; only its ADD tag closes this screen.
               MedChangeEvent changeEvent = (MedChangeEvent) event.getData();
               if (changeEvent.getmTag() == MedChangeEvent.ADD){
                   finish();
               }
               break;
           default:
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_btn_search:
                showSearchResultActivity();
                break;
            case R.id.ibtn_delete:
                // The dialog cannot be dismissed by tapping outside or pressing Back, so the user
                // must choose cancel or confirm.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(ResUtils.getText(R.string.str_tip))
                        .setMessage("确定删除历史搜索？")
                        .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                        .setPositiveButton(ResUtils.getText(R.string.str_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes every history row for mDocFlow, then onStart is called
                                // directly to redraw the now empty chip list.
                                mSearchHistoryDao.deleteByDocFlow(mDocFlow);
                                onStart();
                            }
                        }).show();
                break;
            default:
                break;
        }
    }
}
