/*
 * Lets the user create a question-and-answer entry for a project, or edit one passed in as the
 * "faq" extra. initExtras reads the route extras and the entity. initViews wires the theme grid,
 * the two editors with their counters and the hot-question banner. initViewsValue then either
 * requests the theme and hot-question lists or, for an entry with imAutoStatus 1, hides those
 * sections. Results return through onSuccess keyed by request type: 100 fills the theme grid, 106
 * the hot-question banner and dialog, and 104 and 105 report success over EventBus and close the
 * page.
 */
package com.evrivo.project.faq.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrivo.project.R;
import com.evrivo.project.dialog.HotFaqDialog;
import com.evrivo.project.entity.FaqListEntity;
import com.evrivo.project.entity.FaqThemeEntity;
import com.evrivo.project.event.AddFaqSuccessEvent;
import com.evrivo.project.faq.adapter.FaqThemeListAdapter;
import com.evrivo.project.faq.logic.FaqModel;
import com.evrivo.project.faq.logic.FaqPresenter;
import com.evrivo.project.faq.logic.IFaqContact;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.utils.RegexUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/project/page/project_faq_add")
public class AddFaqActivity extends BaseFrameActivity<FaqPresenter, FaqModel> implements IFaqContact.View {

    @Autowired(name = "projectId")
    public long mProjectId;
    /**
     * 楼盘id
     */
    @Autowired(name = "estateId")
    public long mEstateId;
    /**
     * 是否编辑
     */
    @Autowired(name = "isEdit")
    public boolean isEdit;

    /**
     * 热点问题弹窗
     */
    private HotFaqDialog mHotFaqDialog;
    /**
     * 热点问题列表
     */
    private List<String> mHotFaqList;


    private RelativeLayout mLayoutHotFaq;
    private TextView tvHotFaq;
    private RelativeLayout mLayoutAdd;
    private TextView tvAdd;

    private FaqThemeListAdapter mThemeAdapter;

    private EditText etQuestion;
    private EditText etAnswer;
    private TextView tvTitleTheme;
    private TextView tvTitleQuestion;
    private TextView tvTitleAnswer;
    private TextView tvAnswerCount;
    private TextView tvQuestionCount;
    private View line_hot_faq;
    private LinearLayout linear_question;
    private LinearLayout linear_theme;
    private View line_theme;
    private TextView faq_hint;
    /**
     * Entry being edited; null when no "faq" extra was passed, which sends every later check to
     * the create path.
     */
    private FaqListEntity mEntity;

    @Override
    public int getViewById() {
        return R.layout.activity_add_faq;
    }

    @Override
    public void initExtras() {
        // Must run before anything reads mProjectId, mEstateId or isEdit; it is the call that
        // copies those extras into the fields.
        ARouter.getInstance().inject(this);
        super.initExtras();
        mEntity = (FaqListEntity) getIntent().getSerializableExtra("faq");
    }

    @Override
    public void initViews() {
        super.initViews();
        // houseId in every analytics event on this page is the project id, sent as text.
        StatisticUtil.onEventParams(this, "新建问答页_页面进入", "houseId", String.valueOf(mProjectId));

        mTitleBar.setTitleText("新建问答");
        // initEditText prefills the editors from isEdit and mEntity, so it relies on initExtras
        // having already set them.
        initThemeList();
        initEditText();
        mLayoutHotFaq = this.getViewById(R.id.rl_hot_faq);
        tvHotFaq = this.getViewById(R.id.tv_hot_faq);
        mLayoutAdd = this.getViewById(R.id.rl_add);
        tvAdd = this.getViewById(R.id.tv_add);
        tvTitleTheme = this.getViewById(R.id.tv_title_theme);
        tvTitleQuestion = this.getViewById(R.id.tv_title_question);
        tvTitleAnswer = this.getViewById(R.id.tv_title_answer);
        tvTitleTheme.setText(Html.fromHtml("问题分类 <font color='#FF3B30'>*</font>"));
        tvTitleQuestion.setText(Html.fromHtml("问题 <font color='#FF3B30'>*</font>"));
        tvTitleAnswer.setText(Html.fromHtml("回答 <font color='#FF3B30'>*</font>"));
        line_hot_faq = this.getViewById(R.id.line_hot_faq);
        linear_question = this.getViewById(R.id.linear_question);
        linear_theme = this.getViewById(R.id.linear_theme);
        line_theme = this.getViewById(R.id.line_theme);
        faq_hint = this.getViewById(R.id.faq_hint);

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mLayoutHotFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtil.onEventParams(AddFaqActivity.this, "新建问答页_经纪人都在问点击", "houseId", String.valueOf(mProjectId));
                hideInput();
                if(mHotFaqDialog != null) {
                    // The listener is attached again on each tap; picking a hot question replaces
                    // whatever is in the question editor.
                    mHotFaqDialog.setOnHotFaqSelectListener(new HotFaqDialog.onHotFaqSelectListener() {
                        @Override
                        public void onHotFaqSelect(String hotFaq, int position) {
                            Map<String, String> map = new HashMap<>();
                            map.put("desc", "问答类型");
                            map.put("values", hotFaq);

                            StatisticUtil.onEventParams(AddFaqActivity.this, "新建问答页_常见问题弹窗_常见问题点击", "houseId", String.valueOf(mProjectId), "filter", new Gson().toJson(map));
                            etQuestion.setText(hotFaq);
                        }
                    });
                    mHotFaqDialog.show();
                }
            }
        });
        addOnSoftKeyBoardVisibleListener();
    }

    /**
     * 监听软键盘隐藏显示
     */
    @Override
    public void keyBoardvisible(boolean isVisible) {
        // When the title bar shows right-hand text, the submit bar is left as it is. Otherwise it
        // is hidden while the keyboard is up.
        if(!StringUtils.isNull(mTitleBar.mTvRight.getText().toString())) {
            return;
        }
        mLayoutAdd.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickLeftTv() {
        // In edit mode the title-bar back action asks for confirmation first, the same as the
        // system back key below.
        if(isEdit) {
            showConfirmBackDialog();
        } else {
            super.onClickLeftTv();
        }
    }

    @Override
    public void onBackPressed() {
        if(isEdit) {
            showConfirmBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        // An edited entry with imAutoStatus 1 only lets the answer change, so no lists are
        // requested. Otherwise the replies arrive in onSuccess as types 100 and 106.
        if(isEdit && mEntity!=null && mEntity.questionDto!=null && mEntity.questionDto.imAutoStatus==1){
            //如果是编辑智能问答 不请求数据，隐藏分类和常见问题
            line_hot_faq.setVisibility(View.GONE);
            linear_question.setVisibility(View.GONE);
            linear_theme.setVisibility(View.GONE);
            line_theme.setVisibility(View.GONE);
            faq_hint.setVisibility(View.GONE);
        }else{
            mPresenter.getFaqThemeList();
            // The empty string is passed as the only argument of the hot-question request.
            mPresenter.getHotFaqList("");
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideInput() {
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView can return null before the window has a decor view; then there is no token
        // and the keyboard is left alone.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 返回确认弹窗
     */
    private void showConfirmBackDialog() {
        new ConfirmDialog.Builder(this)
                .setTitle("提示")
                .setContent("你编辑的信息还未提交，确定要退出编辑吗？")
                .setCancelText("取消")
                .setGravity(Gravity.LEFT)
                .setSubmitText("确定")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddFaqActivity.this.finish();
                    }
                })
                .create()
                .show(this.getSupportFragmentManager(), "back");
    }

    /**
     * 初始化Theme列表
     */
    private void initThemeList() {
        // 分类列表
        final RecyclerView recyclerView = this.getViewById(R.id.rv_theme);
        // Themes are shown four per row. The adapter starts empty and is filled when request 100
        // succeeds.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mThemeAdapter = new FaqThemeListAdapter(new ArrayList<FaqThemeEntity>(), true);
        recyclerView.setAdapter(mThemeAdapter);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a theme stores its index for submit and swaps the question hint for
                // that theme's desc text.
                mThemeAdapter.setSelectIndex(position);
                FaqThemeEntity entity = mThemeAdapter.getItem(position);
                etQuestion.setHint(entity.desc);
            }
        });
    }

    /**
     * 初始化编辑框
     */
    private void initEditText() {
        etQuestion = this.getViewById(R.id.et_question);
        etAnswer = this.getViewById(R.id.et_answer);
        tvQuestionCount = this.getViewById(R.id.tv_question_count);
        tvAnswerCount = this.getViewById(R.id.tv_answer_count);
        // Counters show the current length over 50 and 200; for example 12 typed characters render
        // as 12/50, with the number in orange.
        int tvQuestionCount1 = TextUtils.isEmpty(etQuestion.getText().toString()) ? 0 : etQuestion.getText().length();
        int tvAnswerCount1 = TextUtils.isEmpty(etAnswer.getText().toString()) ? 0 : etAnswer.getText().length();
        tvQuestionCount.setText(Html.fromHtml(" <font color='#FE6D12'>" + tvQuestionCount1 + "</font>/50"));
        tvAnswerCount.setText(Html.fromHtml(" <font color='#FE6D12'>" + tvAnswerCount1 + "</font>/200"));
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int tvQuestionCount1 = TextUtils.isEmpty(etQuestion.getText().toString()) ? 0 : etQuestion.getText().length();
                tvQuestionCount.setText(Html.fromHtml(" <font color='#FE6D12'>" + tvQuestionCount1 + "</font>/50"));
            }
        });
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int tvAnswerCount1 = TextUtils.isEmpty(etAnswer.getText().toString()) ? 0 : etAnswer.getText().length();
                tvAnswerCount.setText(Html.fromHtml(" <font color='#FE6D12'>" + tvAnswerCount1 + "</font>/200"));
            }
        });
        // Prefill comes after the watchers are attached, so setText fires them and the counters
        // show the loaded lengths rather than 0.
        if(isEdit && mEntity!=null) {
            if (mEntity.questionDto != null) {
                etQuestion.setText(mEntity.questionDto.questionContent);
            }

            if (mEntity.answerList != null && mEntity.answerList.size() != 0) {
                etAnswer.setText(mEntity.answerList.get(0).answerContent);
            }
        }
    }


    /**
     * 提交
     */
    private void submit() {
        StatisticUtil.onEventParams(this, "新建问答页_提交点击", "houseId", String.valueOf(mProjectId));
        // Entries with imAutoStatus 1 skip theme and question checks. Only the typed answer is
        // taken from the form, and the stored question text is sent unchanged.
        if(isEdit && mEntity!=null && mEntity.questionDto!=null && mEntity.questionDto.imAutoStatus==1){
            //如果是智能问答,更新问答回复,如果回复为空，提交按钮无效
            if(TextUtils.isEmpty(etAnswer.getText().toString()) || RegexUtils.isMatch(etAnswer.getText().toString(), "^[\\s]*$")) {
                showToast("请输入回答");
                return;
            }
            // A positive tag from questionTagDto overrides the one on questionDto; 0 or below
            // keeps questionDto's tag.
            if(mEntity.questionTagDto!=null && mEntity.questionTagDto.questionTag > 0){
                mEntity.questionDto.questionTag = mEntity.questionTagDto.questionTag;
            }
            // A questionId of 0 or less means the question has not been saved yet, so it is added
            // instead of edited. Editing also needs at least one answer in answerList.
            if(mEntity.questionDto.questionId > 0 && mEntity.answerList != null && mEntity.answerList.size() != 0) {
                mPresenter.editFaq(mEntity.questionDto.questionId, mEntity.questionDto.publisherId, mEntity.questionDto.questionTag,
                        mEntity.questionDto.questionContent, mEntity.answerList.get(0).answerId, etAnswer.getText().toString());
            }else{
                mPresenter.addFaq(mProjectId, mEstateId, UserSpManager.getInstance(this).getUserId(), mEntity.questionDto.questionTag, mEntity.questionDto.questionContent, etAnswer.getText().toString());
            }

        }else {
            //判断是否选择了分类
            if(mThemeAdapter.getSelectIndex() == null) {
                //判断数据是否请求成功
                if(mThemeAdapter.getData() == null || mThemeAdapter.getData().size() == 0) {
                    mPresenter.getFaqThemeList();
                }
                showToast("请选择问题分类");
                return;
            }

            //判断是否输入问题
            if(TextUtils.isEmpty(etQuestion.getText().toString()) || RegexUtils.isMatch(etQuestion.getText().toString(), "^[\\s]*$")) {
                showToast("请输入问题");
                return;
            }

            //判断是否输入回答
            if(TextUtils.isEmpty(etAnswer.getText().toString()) || RegexUtils.isMatch(etAnswer.getText().toString(), "^[\\s]*$")) {
                showToast("请输入回答");
                return;
            }

            // Editing needs questionDto, questionTagDto and at least one answer. If any is
            // missing, even with isEdit set, the form is sent through addFaq as a new entry.
            if (isEdit && mEntity != null && mEntity.questionDto != null && mEntity.questionTagDto != null && mEntity.answerList != null && mEntity.answerList.size() != 0) {
                // Only the first answer in answerList is edited; its id identifies it, and the new
                // text comes from the answer editor.
                mPresenter.editFaq(mEntity.questionDto.questionId, mEntity.questionDto.publisherId, mThemeAdapter.getItem(mThemeAdapter.getSelectIndex()).questionTag, etQuestion.getText().toString(), mEntity.answerList.get(0).answerId, etAnswer.getText().toString());
            } else {
                mPresenter.addFaq(mProjectId, mEstateId, UserSpManager.getInstance(this).getUserId(), mThemeAdapter.getItem(mThemeAdapter.getSelectIndex()).questionTag, etQuestion.getText().toString(), etAnswer.getText().toString());
            }
        }
    }

    @Override
    public void onSuccess(int requestType, String msg, Object result) {
        // Request type 100 carries the theme list, which replaces the adapter's data.
        if(requestType == 100) {
            if(result != null) {
                List<FaqThemeEntity> list = (List<FaqThemeEntity>)result;
                mThemeAdapter.setNewData(list);

                //编辑回写问答分类
                if(isEdit && mEntity!=null){
                    // Starts at 0, so the first theme is selected when no tag matches. The loop
                    // does not break, so the last match wins: tags 3, 5, 7 with stored tag 5
                    // select index 1.
                    int qTag = 0;
                    for(int i=0;i<list.size();i++){
                        FaqThemeEntity entity = list.get(i);
                        if(mEntity!=null && mEntity.questionTagDto!=null && entity.questionTag == mEntity.questionTagDto.questionTag){
                            qTag = i;
                        }
                    }
                    mThemeAdapter.setSelectIndex(qTag);
                }


            }
        } else if(requestType == 106) {
            if(result != null) {
                mHotFaqList = (List<String>)result;
                if(mHotFaqList.size() > 0) {
                    mLayoutHotFaq.setVisibility(View.VISIBLE);
                    Random random = new Random();
                    try {
                        // The banner shows one randomly chosen question. With a size above 0
                        // nextInt does not throw, and the catch falls back to the first entry.
                        int index = random.nextInt(mHotFaqList.size());
                        tvHotFaq.setText(mHotFaqList.get(index));
                    } catch (Exception ex) {
                        tvHotFaq.setText(mHotFaqList.get(0));
                    }

                    // A new dialog is built on each successful reply, holding the same list the
                    // banner draws from.
                    mHotFaqDialog = new HotFaqDialog(this, mHotFaqList);
                }
            } else {
                mLayoutHotFaq.setVisibility(View.GONE);
            }
        } else if(requestType == 104) {
            showToast("添加成功");
            EventBus.getDefault().post(new AddFaqSuccessEvent());
            this.finish();
        } else if(requestType == 105) {
            showToast("编辑成功");
            EventBus.getDefault().post(new AddFaqSuccessEvent());
            this.finish();
        }
    }

    @Override
    public void onFail(int requestType, int stastusCode, String msg) {
        // Every failed request, of any type, only shows the message it returned; the form stays
        // open for a retry.
        showToast(msg);
    }

    @Override
    public void onComplete(int requestType) {

    }
}
