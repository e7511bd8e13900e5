/*
 * Shows one day's photo records from RecordDao, both as a list grouped by date and as points on a
 * map in a WebView. onCreate runs initViews, initListeners and initData in that order. initData
 * sets the context, DAO, photo folder and date that every later step reads. The date from the
 * launching intent is both the DAO query key and the name of the photo folder. launchCamera and
 * onActivityResult agree on a file name built from the DAO's largest id plus one. The list and map
 * modes and the edit mode are switched by toggling view visibility, with one shared listener
 * driving the title's right-hand button.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppUtils;
import app.adapter.FindTrackGroupAdapter;
import app.api.MultiChoiceDialog;
import app.util.DateUtil;
import com.cysafen.db.RecordDao;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import model.FindPhoto;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看轨迹
 */
public class FindTrackActivity extends BaseTitleActivity implements FindTrackGroupAdapter.GroupActionListener, FindTrackGroupAdapter.GroupClickListener {
    /**
     * UI部件
     */
    ImageButton cameraButton;//相机按钮
    private ImageView trackButton, labelButton;//两个切换按钮
    ListView listView;//列表视图
    WebView mapView;//地图视图
    private LinearLayout actionLayout, bottomBar;//删除移动的那一行，拍照和切换按钮的那一个
    private TextView moveButton, deleteButton;//删除、移动按钮

    /**
     * 数据
     */
    public List<String> selectedPaths = new ArrayList<String>();//已选中的图片列表
    /**
     * Each key here is also an entry of dateList. dateList keeps the insertion order, and that
     * order is what the adapter and onGroupClick use as group positions.
     */
    HashMap<String, ArrayList<FindPhoto>> tracksByDate;//按日期分组的轨迹数据
    ArrayList<String> dateList;//日期数据
    boolean editing;//标记是否处于编辑状态
    /**
     * Starts in list mode, which matches initMap hiding the map view at start-up.
     */
    int viewMode = 1;//当前视图模式，默认为列表模式
    private final static int MODE_LIST = 1;//列表模式
    private final static int MODE_MAP = 2;//地图模式
    FindTrackGroupAdapter adapter;//列表数据适配器
    RecordDao trackDao;//记录数据访问对象
    String photoDir;//手机拍摄的图片的保存目录
    Context context;//上下文
    /**
     * Set from the "date" extra in initData; it serves both as the DAO query argument and as the
     * photo subfolder name.
     */
    String date;//日期
    LoadingDialog2 loadingDialog3;//加载对话框
    /**
     * Matched in onActivityResult to tell a camera result from other results.
     */
    private static final int REQUEST_CAMERA = 1000;//相机请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before listeners are attached to them. initData comes last because
        // loadTracks fills listView and initMap configures mapView.
        initViews();
        initListeners();
        initData();
    }
    //标题

    @Override
    protected String getTitleText() {
        return "轨迹";
    }

    //获取布局的ID
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_track;
    }

    //初始化部件
    private void initViews() {
        cameraButton = (ImageButton) findViewById(R.id.find_camera);
        trackButton = (ImageView) findViewById(R.id.track);
        labelButton = (ImageView) findViewById(R.id.label);
        listView = (ListView) findViewById(R.id.find_listview_gridview);
        mapView = (WebView) findViewById(R.id.find_webview);
        actionLayout = (LinearLayout) findViewById(R.id.find_move_delete);
        bottomBar = (LinearLayout) findViewById(R.id.find_layout);
        moveButton = (TextView) findViewById(R.id.move);
        deleteButton = (TextView) findViewById(R.id.delete);
    }

    //初始化监听
    private void initListeners() {
        cameraButton.setOnClickListener(new TrackClickListener(this));
        trackButton.setOnClickListener(new TrackRefreshClickListener(this));
        labelButton.setOnClickListener(new TrackShowClickListener(this));
        moveButton.setOnClickListener(new TrackPhotoClickListener(this));
        deleteButton.setOnClickListener(new DeleteTrackListener(this));
        editListener = new ViewModeToggleListener(this);
        // The same listener object is reinstalled by switchToList, enterEditMode and exitEditMode,
        // so only the button text changes between states.
        setRightText("编辑", editListener);
    }

    /**
     * An instance field, so it can be assigned in initListeners even though it is declared here;
     * it stays null until then.
     */
    private View.OnClickListener editListener;//定义视图转换按钮的监听

    //处理相机的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs only for a successful capture from launchCamera; a cancelled capture or any other
        // request code leaves the screen unchanged. The dialog gets this activity's date folder,
        // the same folder launchCamera wrote into.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The dialog receives the date folder, not the photo file itself.
            new MultiChoiceDialog(context, photoDir + File.separator + date, new TrackSaveCallback(this)).show();
        } else if (requestCode == REQUEST_CAMERA) {
            // A cancelled capture can leave the empty file the system made for the camera (named
            // as in launchCamera); it has no record, so it goes.
            File empty = new File(photoDir + File.separator + date, (trackDao.getMaxId() + 1) + "");
            // File.length() is also 0 when no file exists, so this branch runs then too; delete()
            // just returns false in that case.
            if (empty.length() == 0) {
                empty.delete();
            }
        }
    }

    //开始相机部件
    final void launchCamera() {
        // The photo goes into this screen's date folder, where the record saved for it (with
        // this screen's date) and the region dialog look for it.
        String name = date;
        File direction = new File(photoDir + File.separator + name);
        // Creates photoDir and the date folder together if they are missing; the return value is
        // ignored because an existing folder is fine.
        direction.mkdirs();
        // If the largest stored id is 41, the photo is written to a file named "42", with no
        // extension.
        String id = (trackDao.getMaxId() + 1) + "";
        Uri pictureUri = Uri.fromFile(new File(direction, id));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        // With EXTRA_OUTPUT the camera writes the full image to this file instead of returning it
        // in the result intent, so onActivityResult never reads the intent's data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    //初始化数据
    private void initData() {
        context = this;
        trackDao = new RecordDao(context);
        loadingDialog3 = LoadingDialog2.createLoadingDialog(this);
        // Photos live under the app's external cache directory, which the system may clear; the
        // internal cache is used when external storage is unavailable, as FindActivity does.
        photoDir = AppUtils.cacheDir(this).getAbsolutePath() + File.separator + "FQQcamera";
        date = getIntent().getStringExtra("date");
        loadTracks();
        initMap();
    }

    //切换到地图视图
    final void switchToMap() {
        viewMode = MODE_MAP;
        mapView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        trackButton.setImageDrawable(getResources().getDrawable(R.drawable.find_eye2));
        labelButton.setImageDrawable(getResources().getDrawable(R.drawable.find_location));
        cameraButton.setBackgroundResource(R.drawable.screenshot);
        // The edit button is hidden in map mode; switchToList puts it back.
        hideRightText();
    }

    //切换到列表视图
    final void switchToList() {
        viewMode = MODE_LIST;
        mapView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
        trackButton.setImageDrawable(getResources().getDrawable(R.drawable.find_eye));
        labelButton.setImageDrawable(getResources().getDrawable(R.drawable.find_location2));
        cameraButton.setBackgroundResource(R.drawable.find_camara);
        setRightText("编辑", editListener);
    }

    //初始化地图
    private void initMap() {
        mapView.setVisibility(View.INVISIBLE);
        // map.html runs script, so JavaScript must be on for the map to draw.
        mapView.getSettings().setJavaScriptEnabled(true);
        mapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mapView.setWebViewClient(new TrackWebViewClient(this));
        mapView.loadUrl("file:///android_asset/map.html");
    }

    //把轨迹上的点拼成地图脚本使用的坐标数组字符串
    final String buildMapPoints() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        // Reads the DAO again rather than tracksByDate, so the map reflects the database even if
        // the list is stale. Records of any type are fetched here, and the filter below picks the
        // map points.
        ArrayList<FindPhoto> tracks = (ArrayList<FindPhoto>) trackDao.getDailyByDate(date);
        for (FindPhoto track : tracks) {
            // Only type "0" records with a location become map points; each is written as
            // [lat,lng], giving for example [[31.2,121.5],[34.0,-118.2]].
            if (track.getType().equals("0") && track.getLatitude() != null && track.getLatitude().length() > 0) {
                builder.append("[");
                builder.append(track.getLatitude() + "," + track.getLongitude());
                builder.append("]" + ",");
            }
        }
        //去掉最后一个逗号
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]");
        return builder.toString();
    }

    //载入轨迹
    final void loadTracks() {
        // The first pass groups every record except type "1" by its own date, in DAO order. So
        // types other than "0" and "1" also appear in the list, although buildMapPoints skips
        // them.
        ArrayList<FindPhoto> tracks = (ArrayList<FindPhoto>) trackDao.getDailyByDate(date);
        tracksByDate = new HashMap<String, ArrayList<FindPhoto>>();
        dateList = new ArrayList<String>();
        for (FindPhoto track : tracks) {
            if (track.getType().equals("1")) {
                continue;
            }
            if (dateList.contains(track.getDate()) == false) {
                dateList.add(track.getDate());
                ArrayList<FindPhoto> ts = new ArrayList<FindPhoto>();
                ts.add(track);
                tracksByDate.put(track.getDate(), ts);
            } else {
                tracksByDate.get(track.getDate()).add(track);
            }
        }
        // Each type "1" record is put at the front of the first date group. With no type "0"
        // records left (all photos deleted) the first screenshot starts the day's group.
        for (FindPhoto track : tracks) {
            if (track.getType().equals("1")) {
                if (dateList.isEmpty()) {
                    dateList.add(track.getDate());
                    tracksByDate.put(track.getDate(), new ArrayList<FindPhoto>());
                }
                // Insertion at index 0 reverses the order of the screenshots: records A then B end
                // up as [B, A, ...].
                tracksByDate.get(dateList.get(0)).add(0, track);
            }
        }
        // A new adapter replaces the old one on every call, so calling loadTracks again after a
        // database change rebuilds the whole list.
        adapter = new FindTrackGroupAdapter(context, tracksByDate, dateList, this, false, this);
        //回调
        adapter.setClickListener(this);

        listView.setAdapter(adapter);
    }

    //点击图片进入分享界面
    @Override
    public void onPhotoClick(String path) {
        Intent intent = new Intent(context, FindShareActivity.class);
        // The share screen gets the same day as this one plus the tapped file's path.
        intent.putExtra("date", date);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    //进行长按的处理
    @Override
    public void onItemLongClick(final int position) {
        // The list position is handed to the positive-button listener, so the choice applies to
        // the long-pressed item.
        new AlertDialog.Builder(this).setTitle("设为封面？").setIcon(R.drawable.find_camara)
                .setPositiveButton("确定", new TrackSelectDialogListener(this,position))
                .setNegativeButton("取消", new TrackDialogCancelListener(this))
                .create()
                .show();
    }

    //把View转换为一张图片
    void saveViewAsPng(View view, String filename) {
        try {
            // Sized to the view's current size; createBitmap throws if the width or height is 0,
            // for example before layout, and the catch below absorbs that. RGB_565 keeps no alpha.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);

            // 创建一个canvas,把bitmap中内容转到canvas
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            view.draw(canvas);
            // 创建一个流，用来做为图片数据的输出流
            FileOutputStream outStream = new FileOutputStream(filename);
            // 利用Bitmap对象的compress方法将图片数据转换为PNG格式的图片并输入输出流outStream中
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, outStream);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //进入编辑模式
    final void enterEditMode() {
        // Clearing here means no selection carries over from an earlier edit session.
        selectedPaths.clear();
        bottomBar.setVisibility(View.INVISIBLE);
        cameraButton.setVisibility(View.INVISIBLE);
        actionLayout.setVisibility(View.VISIBLE);

        setRightText("取消", editListener);
    }

    //退出编辑模式
    final void exitEditMode() {
        editing = false;
        bottomBar.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.INVISIBLE);
        setRightText("编辑", editListener);
    }

    //检查是否有被选为起点的图片
    boolean hasSelected(ArrayList<FindPhoto> photos) {
        // Scans the whole list and returns true if any photo is selected; an empty list gives
        // false.
        boolean result = false;
        for (FindPhoto photo : photos) {
            if (photo.isSelected()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onGroupClick(int groupPosition) {
        // groupPosition indexes dateList, so it must come from an adapter built from the same
        // dateList.
        ArrayList<FindPhoto> list = tracksByDate.get(dateList.get(groupPosition));

        FindPhoto t = null;
        // The first photo in the group with non-empty tags supplies the choices. In group 0 the
        // screenshots inserted at the front are checked first.
        for (FindPhoto p : list) {
            if (p.getTags() != null && !p.getTags().equals("")) {
                t = p;
                break;
            }
        }
        if (t != null) {

            // For example, "a,b" gives ["a","b"]; split drops trailing empty strings but keeps
            // empty ones in the middle.
            String[] tags = t.getTags().split(",");
            new AlertDialog.Builder(this).setTitle("请选择")
                    .setItems(tags, new TrackChoiceListener(this,list,tags)).create().show();
        }
    }

    /**
     * Collects the distinct tags of all the day's records, kept in first-seen order. For example,
     * "a,b" and "b,c" give [a, b, c].
     */
    final String[] collectTags(){
        ArrayList<FindPhoto> tracks = (ArrayList<FindPhoto>) trackDao.getDailyByDate(date);
        List<String> tags = new ArrayList<String>();
        for (FindPhoto t : tracks) {
            if(t.getTags()!=null&&!t.getTags().equals("")){
                for(String tag:t.getTags().split(",")){
                    if(!tags.contains(tag)){
                        tags.add(tag);
                    }
                }
            }
           
        }
        String[] allTags = new String[tags.size()];
        for(int i=0;i<allTags.length;i++){
            allTags[i] = tags.get(i);
        }
        return allTags;
    }
}
