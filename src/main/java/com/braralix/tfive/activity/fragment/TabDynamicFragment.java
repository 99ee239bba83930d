/*
 * Shows the dynamics tab: a three-tab header over a single NewDynamicFragment child, plus a more
 * button that starts posting a picture, video or voice entry. Tapping a tab recolours the header
 * and re-types the same child fragment instead of swapping fragments. The picture path runs from
 * showReleaseDialog to showPhotoChoiceDialog, then to the camera or gallery, then to
 * onActivityResult. handleImageResult turns the chosen image into a file path and opens
 * PostPicTextActivity with it. The imageUri field carries the camera target between takePhoto and
 * the result callback, so that state links the two ends of the flow.
 */
package com.braralix.tfive.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralix.guo.R;
import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.activity.PostPicTextActivity;
import com.braralix.tfive.activity.PostVideoActivity;
import com.braralix.tfive.activity.PostVoiceActivity;
import com.braralix.tfive.dialog.ActionSheetDialog;

public class TabDynamicFragment extends BaseLazyFragment {


    /**
     * These view fields are filled by the generated ViewBinder and cleared by its unbind, so they
     * are only usable between those two calls.
     */
    @Bind(R.id.more)
    TextView more;
    @Bind(R.id.text_1)
    TextView text_1;
    @Bind(R.id.view_1)
    View view_1;
    @Bind(R.id.text_2)
    TextView text_2;
    @Bind(R.id.view_2)
    View view_2;
    @Bind(R.id.text_3)
    TextView text_3;
    @Bind(R.id.view_3)
    View view_3;

    /**
     * Resolved from the MediaStore DATA column in handleImageResult. It is reset to null for each
     * result, so a failed lookup cannot reuse an older path.
     */
    private String imagePath;

    /**
     * takePhoto sets this to the camera's output URI before launching. handleImageResult reads it
     * back for request code 1, and for request code 2 overwrites it with the picked URI.
     */
    private Uri imageUri;

    /**
     * Given to the child fragment when it is created. It matches the switchType(1) used when tab 0
     * is selected.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;
    /**
     * The single child fragment shared by all three tabs. setTab and showFragment need initViews
     * to have created it first.
     */
    NewDynamicFragment dynamicFragment;
    public BaseActivity activity;

    public TabDynamicFragment() {
        super(R.layout.fragment_tab_dynamic);
    }

    @Override
    protected void initViews() {

        // The more view is shown with the edit icon. Tapping it opens the release dialog through
        // onclick.
        more.setBackgroundResource(R.drawable.icon_edit_n);
        more.setVisibility(View.VISIBLE);

        // Cached for setTab's colour lookups and for the toast shown when posting voice from
        // inside a room.
        activity = (BaseActivity) getActivity();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        dynamicFragment = new NewDynamicFragment();
        dynamicFragment.setType(typeOne);
        // replace rather than add, so running initViews again still leaves just one child in
        // ll_dynamic_content.
        transaction.replace(R.id.ll_dynamic_content, dynamicFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFragmentVisible() {

    }

    @Override
    protected void onFragmentHidden() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tab_1, R.id.tab_2, R.id.more, R.id.tab_3})
    void onclick(View v) {
        // Tab ids map to setTab indexes 0 to 2, and the more view opens the release dialog. Any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.tab_1:
                setTab(0);
                break;
            case R.id.tab_2:
                setTab(1);
                break;
            case R.id.tab_3:
                setTab(2);
                break;
            case R.id.more:
                showReleaseDialog();
                break;
        }
    }


    /**
     * Offers three post types: picture and text, video, and voice.
     */
    private void showReleaseDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.mycustom_dialog)).create();
        // The dialog is shown first and its window then restyled to full width, wrap-content
        // height and centred. Its content is then replaced with the selection layout.
        dlg.show();
        Window window = dlg.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_release_select);

        // The buttons are looked up in the window, because they only exist after setContentView
        // has installed the layout.
        Button btnTuwen = (Button) window.findViewById(R.id.btn_tuwen);
        btnTuwen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection dialog is cancelled before the next step begins, so only one
                // dialog or screen follows.
                dlg.cancel();
                showPhotoChoiceDialog();

            }
        });
        Button btnShipin = (Button) window.findViewById(R.id.btn_shipin);
        btnShipin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
                Intent intent = new Intent(getActivity(), PostVideoActivity.class);
                startActivity(intent);
            }
        });

        Button btnYuyin = (Button) window.findViewById(R.id.btn_yuyin);
        btnYuyin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
                // Voice posting is refused while UserSession.currentRoom is set. In that case a
                // toast explains it, and no activity starts.
                if (UserSession.currentRoom != null) {
                    activity.showToast("您还在房间内无法发动态哦~");
                } else {
                    Intent intent = new Intent(getActivity(), PostVoiceActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A two-item action sheet. The first item launches the camera and the second opens the
     * gallery. Both end up in onActivityResult.
     */
    private void showPhotoChoiceDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext()).builder();
        actionSheetDialog.addSheetItem("拍摄",
                ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int witch) {
                        takePhoto();
                    }
                });
        actionSheetDialog.addSheetItem("从手机相册选择",
                ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int witch) {
                        pickFromGallery();
                    }
                });

        actionSheetDialog.show();
    }

    private void takePhoto() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // The camera is launched only when external storage reports MEDIA_MOUNTED. Otherwise a
            // toast says the storage card is missing.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // An empty MediaStore row is inserted to get a URI for the camera to write into. It is
            // kept in imageUri and used with request code 1.
            imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(getActivity(), "内存卡不存在", Toast.LENGTH_SHORT).show();
        }
    }

    private void pickFromGallery() {
        Intent openAlbumIntent = new Intent();
        openAlbumIntent.setType("image/*");
        openAlbumIntent.setAction(Intent.ACTION_PICK);
        openAlbumIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 marks a gallery pick, which handleImageResult treats differently from the
        // camera's code 1.
        startActivityForResult(openAlbumIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult===============" + requestCode);
        // Only RESULT_OK results are handled. A cancelled camera or gallery returns silently.
        if (resultCode == Activity.RESULT_OK) {
            handleImageResult(requestCode, data);
        }
    }

    /**
     * Turns the image URI into a file path and opens PostPicTextActivity if the path looks like a
     * PNG or JPEG. Otherwise it shows an error toast.
     */
    private void handleImageResult(int requestCode, Intent data) {
        // For a gallery pick the URI comes from the returned intent. A null intent or null data
        // stops with a toast. For code 1 the URI already stored by takePhoto is queried.
        if (requestCode == 2) {
            Log.d("TAG", "拍照===============");
            if (data == null) {
                Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_SHORT).show();
                return;
            }
            imageUri = data.getData();
            if (imageUri == null) {
                Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        imagePath = null;
        // If the query gives no cursor, imagePath stays null and the wrong-file toast below is
        // shown.
        Cursor cursor = getActivity().managedQuery(imageUri, projection, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
            // Only the first row is read, since a single image URI is expected to match one row.
            cursor.moveToFirst();
            imagePath = cursor.getString(columnIndex);
            //仅在14以下的版本手动关闭
            try {
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The suffix match is case-sensitive in two forms only. For example, /x/a.JPG and
        // /x/a.jpeg pass, while /x/a.Jpg and /x/a.gif get the wrong-file toast.
        if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")
                || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG")
                || imagePath.endsWith(".jpeg") || imagePath.endsWith(".JPEG"))) {
            Intent intent = new Intent(getActivity(), PostPicTextActivity.class);
            intent.putExtra("path", imagePath);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "选择图片文件不正确", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a full-width guide overlay pinned to the top right, which closes when the image is
     * tapped. It uses the activity field, so it needs initViews to have run.
     */
    public void showGuideDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.mycustom_dialog)).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_dynamic_gudie);

        ImageView guideImg = (ImageView)window.findViewById(R.id.img_guide);
        guideImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    /**
     * Highlights the chosen header. For example, index 1 gives text_2 the tab_p colour, text_1 and
     * text_3 the tab_n colour, and shows only view_2. The child fragment is then re-typed.
     */
    public void setTab(int index) {
        text_1.setTextColor(ContextCompat.getColor(activity, index == 0 ? R.color.tab_p : R.color.tab_n));
        text_2.setTextColor(ContextCompat.getColor(activity, index == 1 ? R.color.tab_p : R.color.tab_n));
        text_3.setTextColor(ContextCompat.getColor(activity, index == 2 ? R.color.tab_p : R.color.tab_n));
        view_1.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        view_2.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        view_3.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        showFragment(index);
    }

    /**
     * Tab index and child type do not line up: index 0 uses type 1, index 1 uses type 3, and index
     * 2 uses type 2. An index outside 0 to 2 leaves the child unchanged.
     */
    private void showFragment(int index) {
        switch (index) {
            case 0:
                dynamicFragment.switchType(1);
                break;
            case 1:
                dynamicFragment.switchType(3);
                break;
            case 2:
                dynamicFragment.switchType(2);
                break;
        }
    }
}
