/*
 * Collects a report remark and a set of images in a bottom-anchored, full-width dialog that back
 * presses and outside touches do not close. The remark box caps input at maxl characters and shows
 * a live counter. The grid holds the attached images followed by one trailing placeholder entry
 * whose taps go to the listener's onItemIconListener. The host supplies each chosen image through
 * updateGrideview, which inserts it before the placeholder, while the adapter's close button
 * removes entries from the same shared list. Save checks the remark length, joins the images'
 * iconStr values with commas and hands the remark, the joined string and plantPos to
 * onTabClickListener.
 */
package com.evlabex.eu.dialoglibray.plans;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;
import com.evlabex.eu.dialoglibray.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 生成报告
 */
public class MakePlanReportDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private EditText et_remark;
    private GridView gridView;
    private Button bt_cancel, bt_save;
    private TabClickListener tabClickListener;
    private TextView tvtip;
    /**
     * Remark length bounds in characters, checked after trimming; maxl also drives the live
     * counter and the truncation in initEditText.
     */
    int maxl = 300;
    int minl = 2;

    //GrideView
    private List<IconReportBean> listStrArray = new ArrayList<>();
    private ReportIconAdapter adapter = null;
    private int plantPos = -1;
    private Integer postion = -1;

    // 输入中含有允许范围以外的字符时拒绝该输入
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returns null, which keeps the insertion unchanged, when source has no character
            // outside the allowed set in the pattern's negated class; a single disallowed
            // character makes it return an empty string, which drops the whole inserted chunk and
            // not just that character.
            if (!pattern.matcher(source).find()) {
                return null;
            }
            return "";
        }
    };

    /**
     * pos is kept as plantPos and passed back unchanged as the third argument of
     * onTabClickListener on save.
     */
    public MakePlanReportDialog(Context context, int pos) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.plantPos = pos;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are the list's IconReportBean objects, so the cast holds. isAddIcon is false only
        // for the placeholder, so taps on attached images are ignored, and a placeholder tap
        // passes its grid position, which equals the number of attached images.
        IconReportBean iconReportBean = (IconReportBean) parent.getItemAtPosition(position);
        if (!iconReportBean.isAddIcon) {
            if (tabClickListener != null) {
                tabClickListener.onItemIconListener(position);
            }
        }
    }

    /**
     * Callbacks receive varargs: onTabClickListener gets the remark, the joined image string and
     * plantPos; onItemIconListener gets the grid position; onTabCancelListener gets no arguments.
     */
    public interface TabClickListener {
        void onTabClickListener(Object... array);

        void onItemIconListener(Object... array);

        void onTabCancelListener(Object... array);
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, and gridView must be
        // found before initGridView attaches the adapter to it.
        setContentView(R.layout.dialog_make_plan_report);

        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        bt_save = (Button) findViewById(R.id.bt_save);
        et_remark = (EditText) findViewById(R.id.et_remark);
        tvtip = (TextView) findViewById(R.id.et_remark_tip);
        gridView = (GridView) findViewById(R.id.icon_array_gridview_id);

        bt_cancel.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        gridView.setOnItemClickListener(this);

        initEditText();

        //GrideView数据
        initGridView();
        // With back presses and outside touches both disabled, the cancel button, which also
        // notifies the listener, is the dialog's own way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        // Anchors the window to the bottom of the screen and stretches it to the full screen width
        // reported by Util.
        win.setGravity(Gravity.BOTTOM);
        int width = Util.getScreenWidth(context);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = width;
        win.setAttributes(lp);


        setCancelable(false);

    }

    private void initEditText() {
        et_remark.setFilters(new InputFilter[]{new EmojiFilter()});
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String editable = et_remark.getText().toString();
                int len = 0;
                if (!TextUtils.isEmpty(editable)) {

                    len = editable.length();
                }
                // A paste can push the text past maxl. For example, 305 characters are cut to the
                // first 300, the caret moves to the end and the counter reads 300/300. setText
                // re-enters this watcher, where the length is now 300, so the else branch writes
                // the same counter.
                if (len > maxl) {
                    //截取新字符串
                    editable = editable.substring(0, maxl);
                    et_remark.setText(editable);
                    et_remark.setSelection(maxl);
                    tvtip.setText(maxl + "/" + maxl);
                } else {
                    tvtip.setText(len + "/" + maxl);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initGridView() {

        // The placeholder uses the add_icon drawable with isAddIcon false, which hides its close
        // button in the adapter and makes onItemClick forward its taps.
        Bitmap btmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.add_icon);
        IconReportBean reportBean = new IconReportBean();
        reportBean.index = 9;
        reportBean.lsBitMap = btmap;
        reportBean.isAddIcon = false;
        listStrArray.add(reportBean);

        adapter = new ReportIconAdapter(context, listStrArray);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * gridView 中的图片发生改变
     */
    public void updateGrideview(Bitmap imgBitmap, String imgStr) {

        // Must be called after onCreate. Before that the list is empty, so the index size - 1 is
        // -1 and the insert throws, and adapter is still null.
        IconReportBean reportBean = new IconReportBean();
        reportBean.lsBitMap = imgBitmap;
        reportBean.iconStr = imgStr;
        reportBean.isAddIcon = true;

        int sz = listStrArray.size();
        // Inserting at size - 1 keeps the placeholder last. With [placeholder] the image goes to
        // index 0; with [A, placeholder] it goes to index 1, giving [A, B, placeholder].
        listStrArray.add(sz - 1, reportBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加图片位置
     *
     * @param pst
     */
    public void setGrideviewPosstion(int pst) {
        this.postion = pst;
    }

    @Override
    public void dismiss() {

        super.dismiss();

    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bt_cancel) {
            if (tabClickListener != null) {
                tabClickListener.onTabCancelListener();
            }
            this.dismiss();
        } else if (v.getId() == R.id.bt_save) {
            // The remark is trimmed before the checks, so spaces alone count as empty and
            // surrounding spaces do not count toward minl or maxl.
            String remark = et_remark.getText().toString().trim();
            if (TextUtils.isEmpty(remark)) {
                Toast.makeText(context, "描述信息不能为空", Toast.LENGTH_LONG).show();
                return;
            } else if (remark.length() < minl) {
                Toast.makeText(context, "描述信息最少" + minl + "个字符", Toast.LENGTH_LONG).show();
                return;
            } else if (remark.length() > maxl) {
                Toast.makeText(context, "描述信息最多" + maxl + "个字符", Toast.LENGTH_LONG).show();
                return;
            }

            if (tabClickListener != null) {

                // Builds a comma-separated list of every non-empty iconStr in grid order; the
                // placeholder has a null iconStr and is skipped. With images "a" and "b" the loop
                // yields "a,b," and the trailing comma is cut to give "a,b". With no images the
                // string stays empty.
                String uploadImgJson = "";
                for (int i = 0; i < listStrArray.size(); ++i) {
                    IconReportBean reportBean = listStrArray.get(i);
                    if (!TextUtils.isEmpty(reportBean.iconStr)) {
                        uploadImgJson += reportBean.iconStr + ",";
                    }

                }

                if (uploadImgJson.length() > 0) {
                    uploadImgJson = uploadImgJson.substring(0, uploadImgJson.length() - 1);
                }

                tabClickListener.onTabClickListener(et_remark.getText().toString().trim(), uploadImgJson, plantPos);
            }

            // Reached only after the remark passes validation, even when no listener is set.
            // Nothing in this class re-enables the button, so later save taps do nothing.
            bt_save.setEnabled(false);

        }

    }


    /**
     * Grid item: lsBitMap is drawn and iconStr is the value joined on save. isAddIcon true marks a
     * user-added image with a close button, while false marks the placeholder.
     */
    public static class IconReportBean {

        public int index = 0;
        public Bitmap lsBitMap = null;
        public String iconStr = null;
        public boolean isAddIcon = false;//是否图标

    }

    /**
     * 报告
     */
    public static class ReportIconAdapter extends BaseAdapter {

        Context context = null;
        /**
         * Holds the dialog's own list instance, so removals made here change what save collects.
         */
        List<IconReportBean> listStrArray = null;
        int isShowPosition = -1;

        public ReportIconAdapter(Context con, List<IconReportBean> lst) {
            this.context = con;
            this.listStrArray = lst;
        }

        @Override
        public int getCount() {
            return listStrArray.size();
        }

        @Override
        public Object getItem(int position) {
            return listStrArray.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new view and ignores convertView, so the visibility and
            // listeners set below start from the layout defaults each time.
            View view = LayoutInflater.from(context).inflate(R.layout.make_plan_report_img_adapter_item, null);
            RelativeLayout rlParent = (RelativeLayout) view.findViewById(R.id.gride_rel_icon_parent_id);


            // Each cell is forced to an 80dp square, converted to pixels with Util.dip2px, and
            // aligned to the parent's left.
            int mwidth = Util.dip2px(context, 80.0F);
            RelativeLayout.LayoutParams parame = new RelativeLayout.LayoutParams(mwidth, mwidth);
            parame.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlParent.setLayoutParams(parame);
            IconReportBean reportBean = listStrArray.get(position);

            ImageView close_img = ((ImageView) view.findViewById(R.id.close_id));
            // The tag carries this row's bean, so the click handler removes exactly that object.
            // remove(Object) matches by equals, which for this class is identity.
            close_img.setTag(reportBean);

            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IconReportBean reportBean = (IconReportBean) view.getTag();

                    listStrArray.remove(reportBean);
                    notifyDataSetChanged();

                }
            });
            ImageView imgIcon = ((ImageView) view.findViewById(R.id.icon_img_id));
            if (reportBean.isAddIcon) {
                close_img.setVisibility(View.VISIBLE);
            } else {
                close_img.setVisibility(View.GONE);
            }

            imgIcon.setImageBitmap(reportBean.lsBitMap);

            // When the list holds seven entries (six images plus the placeholder at index 6), the
            // placeholder cell is hidden, so the grid offers no add tile once six images are
            // attached; removing one image brings the tile back.
            if (listStrArray.size() == 7) {
                if (position == 6) {
                    view.setVisibility(View.GONE);
                }
            }


            return view;
        }


    }


}
