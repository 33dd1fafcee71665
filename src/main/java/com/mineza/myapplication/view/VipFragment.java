/*
 * Shows a grid of the user's saved title and url shortcuts and opens them in WebCrossActivity. The
 * list lives in the "website" shared preference as entries joined by "*", each written
 * "title~~url". initView reads that string into infos, and MyAdapter2 draws from the same list.
 * The clear button and the add dialog from showWX both rewrite the preference, change infos in
 * place and then notify the adapter. The search views either open a fixed search url through
 * doSearch or open the add dialog, depending on the "ismeiju" preference.
 */
package com.mineza.myapplication.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import app.huangyong.com.common.SharePreferencesUtil;

import com.mineza.myapplication.DateInfo;
import com.mineza.myapplication.MyAdapter2;
import com.mineza.myapplication.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VipFragment extends Fragment {

    /**
     * Created by the first getInstance call and handed back by every later call.
     */
    private static VipFragment instance = null;
    private GridView gridView;
    /**
     * The same list object is given to MyAdapter2, so it is cleared and refilled in place rather
     * than replaced; a new list would leave the adapter showing the old one.
     */
    private List<DateInfo> infos=new ArrayList<>();
    TextView etSearch;
    TextView txtsearch;
    TextView txtclear;
    TextView txtzidingyi;
    TextView text1;
    TextView text2;
    TextView text3;
    String keyword = "";
    MyAdapter2 adapter2;

    /**
     * Lazily creates one fragment and returns that same object every time after the first call.
     */
    public static VipFragment getInstance() {
        if (instance == null) {
            instance = new VipFragment();
        }
        return instance;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_layout2, null);
        initView(view);
        return view;

    }

    private void initView(View view) {
        etSearch = view.findViewById(R.id.et_search);
        txtsearch = view.findViewById(R.id.txtsearch);
        gridView = view.findViewById(R.id.list_self);
        txtclear = view.findViewById(R.id.txtclear);
        txtzidingyi = view.findViewById(R.id.txtzidingyi);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        String website= SharePreferencesUtil.getStringSharePreferences(getContext(),"website","");
        if(!TextUtils.isEmpty(website)){
            String[] str=website.split("\\*");
            infos.clear();
            for (int i=0;i<str.length;i++){
                DateInfo dateInfo=new DateInfo();
                dateInfo.setNum(str[i].split("~~")[0]);
                // A segment without "~~" (a "*" saved inside a title or url) is an entry with no url.
                dateInfo.setUrl(str[i].contains("~~") ? str[i].split("~~", -1)[1] : "");
                infos.add(dateInfo);
            }
        }
        // The adapter is given the infos list, so later notifyDataSetChanged calls show whatever
        // infos holds at that time.
        adapter2 = new MyAdapter2(infos);
        gridView.setAdapter(adapter2);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry with an empty url, such as one parsed from "A~~", only shows a toast.
                // Any other entry opens the browser screen with its url as the "BASEURL" extra.
                if (TextUtils.isEmpty(infos.get(position).getUrl())) {
                    Toast.makeText(getContext(), "内容准备中", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent=new Intent(getContext(), WebCrossActivity.class);
                    intent.putExtra("BASEURL",infos.get(position).getUrl());
                    startActivity(intent);
                }


            }
        });
        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Writing "" rather than removing the key is enough, because initView treats
                    // an empty value as no entries.
                    SharePreferencesUtil.setStringSharePreferences(getContext(),"website","");
                    infos.clear();
                    adapter2.notifyDataSetChanged();
                    Toast.makeText(getContext(), "清除成功", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        txtzidingyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWX();

            }
        });



        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When "ismeiju" is "0" (also the default when unset), a fixed search url is
                // opened. Any other value opens the add-entry dialog instead.
                String ismeiju = SharePreferencesUtil.getStringSharePreferences(getContext(), "ismeiju", "0");
                if (ismeiju.equals("0")){
                    try {
                        // URLEncoder with utf-8 encodes the non-ASCII query words and turns the
                        // space into "+". The resulting url contains "http", so doSearch always
                        // opens it.
                        doSearch("https://m.baidu.com/s?word=" + URLEncoder.encode("磁力" + " " + "搜索", "utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    showWX();
                }

            }

        });

        txtsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ismeiju = SharePreferencesUtil.getStringSharePreferences(getContext(), "ismeiju", "0");
                if (ismeiju.equals("0")){
                    try {
                        doSearch("https://m.baidu.com/s?word=" + URLEncoder.encode("磁力" + " " + "搜索", "utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    showWX();
                }
            }
        });

    }
    /**
     * Builds the add-entry dialog with a title field, a url field, a cancel button and a confirm
     * button. The two buttons share the dialog and dismiss it themselves.
     */
    private void showWX() {
         AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choosepage, null);
        final TextView btnCancel = root.findViewById(R.id.choosepage_cancel);
        final TextView btnSure = root.findViewById(R.id.choosepage_sure);
        final EditText ediurl = root.findViewById(R.id.choosepage_edittext);
        final EditText edititle = root.findViewById(R.id.edtext);
        // The dialog is shown before its window content is set. AlertDialog installs its own
        // layout while it is shown, which would otherwise replace root.
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(root);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the two EditTexts in the custom layout bring up the
        // soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides closing the dialog, cancel copies the "qqgroup" preference to the
                // clipboard when it is non-empty. The dialog is dismissed either way.
                String personwx=SharePreferencesUtil.getStringSharePreferences(getContext(),"qqgroup","");
                if(!TextUtils.isEmpty(personwx)){
                    try {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText(null,personwx));
                        Toast.makeText(getContext(),"已复制微信号!请打开WX添加好友",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getContext(),"wrong",Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
            }
            });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = edititle.getText().toString();
                String url = ediurl.getText().toString();
                // Both fields are required and free of the separators. The dialog stays open until
                // they are or cancel is pressed.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), "请输入网址和标题", Toast.LENGTH_SHORT).show();
                } else if ((title + url).contains("*") || (title + url).contains("~~")) {
                    // "*" and "~~" separate the saved entries, so neither may be part of one.
                    Toast.makeText(getContext(), "网址和标题不能含有*或~~", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The new entry is appended to the saved string. For example, "A~~u1" plus
                        // title B and url u2 becomes "A~~u1*B~~u2", and an empty preference
                        // becomes just "B~~u2".
                        String website = SharePreferencesUtil.getStringSharePreferences(getContext(), "website", "");
                        String data = "";
                        if (TextUtils.isEmpty(website)) {
                            data = title + "~~" + url;
                        } else {
                            data = website + "*" + title + "~~" + url;
                        }
                        SharePreferencesUtil.setStringSharePreferences(getContext(), "website", data);
                        // The whole list is rebuilt from the saved string rather than appending
                        // one item, so infos always matches what is stored.
                        String[] c = data.split("\\*");
                        infos.clear();
                        for (int i = 0; i < c.length; i++) {
                            DateInfo dateInfo = new DateInfo();
                            dateInfo.setNum(c[i].split("~~")[0]);
                            dateInfo.setUrl(c[i].contains("~~") ? c[i].split("~~", -1)[1] : "");
                            infos.add(dateInfo);
                        }
                        if (infos.size() > 0) {
                            adapter2.notifyDataSetChanged();
                        }
                        Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "出错啦", Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });


    }

    private String[] url = {"https://www.mini4k.com/", "https://91mjw.com/"};

    /**
     * 搜索
     */
    private void doSearch(String keyword) {
        // A non-empty keyword opens the browser screen only if it contains "http" in any letter
        // case. Non-empty text without it does nothing. Empty text shows a toast.
        if (!TextUtils.isEmpty(keyword)) {
            if(keyword.toLowerCase().contains("http")){
                Intent intent =new Intent(getContext(),WebCrossActivity.class);
                intent.putExtra("BASEURL",keyword);
                startActivity(intent);
            }

        } else {
            Toast.makeText(getContext(), "请输入视频网址", Toast.LENGTH_SHORT).show();
        }
    }

}
