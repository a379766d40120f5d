/*
 * Settings screen for the photo timestamp: it shows the stored TimestampSettings values, and small
 * listener classes write the user's changes back. onCreate reads every setting into the widgets,
 * then attaches a listener object to each control. Seek bars update their labels while dragging
 * and save only when the drag ends. The date and time pickers change a stored time offset, not the
 * device clock. The photo folder comes back through onActivityResult under three request codes. A
 * one-second Timer started in onCreate runs until Back or onDestroy cancels it. When
 * CameraSettings.trial is set and trial mode is off, many controls are disabled.
 */
package com.garretra.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garretra.camera.settings.CameraSettings;
import com.garretra.camera.settings.ListItem;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.camera.stamp.DateFormatDatabase;
import com.garretra.camera.stamp.FileDescriptorPath;
import com.garretra.camera.stamp.PhotoStamper;
import com.garretra.camera.ui.DatePickerFragment;
import com.garretra.camera.ui.DateSetListener;
import com.garretra.camera.ui.TimePickerFragment;
import com.garretra.camera.ui.TimeSetListener;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.ui.DialogHelper;
import com.garretra.middletier.ui.PaidVersionPrompt;
import com.garretra.res.LayoutResources;
import com.garretra.res.StringResources;
import com.garretra.res.ViewIds;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * Implements the seek-bar, date, time and color callbacks itself, so the pickers and seek bars
 * report straight to this activity rather than to separate listener objects.
 */
public class BasicSettingsActivity extends Activity implements SeekBar.OnSeekBarChangeListener, DateSetListener, TimeSetListener, net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener {

    private TextView photoDirectoryView;
    private TextView textColorView;
    /**
     * Package-private views and spinners like this one can be reached by the helper listener and
     * adapter classes in this package, which are all given this activity.
     */
    TextView textBorderView;
    private CheckBox extraTextCheck;
    private CheckBox backgroundProcessingCheck;
    private CheckBox rotatePhotoCheck;
    private CheckBox shrinkTextCheck;
    private CheckBox viewWithAppCheck;
    SeekBar textSizeSeek;
    SeekBar textMarginSeek;
    EditText extraTextField;
    private RadioButton autoMarginRadio;
    private RadioButton customMarginRadio;
    private RadioButton lowerLeftRadio;
    private RadioButton lowerRightRadio;
    private RadioButton upperLeftRadio;
    private RadioButton upperRightRadio;
    TextView textSizeView;
    RadioGroup locationOptionGroup;
    RadioButton locationCityRadio;
    /**
     * Static, so each onCreate replaces it with the newest screen's view, and the field holds the
     * latest instance's clock label.
     */
    static TextView cameraDateTimeView;
    TextView gpsFootnoteView;
    /**
     * The seek bars start at zero, so these bounds shift them: text size covers 5 to 200 and
     * margin covers 5 to 500, with progress = value - min.
     */
    private static int textSizeMax=200;
    private static int textSizeMin=5;
    private static int marginMax=500;
    private static int marginMin=5;
    /**
     * Request codes for the three folder-choosing flows handled in onActivityResult; each must
     * stay distinct from the others.
     */
    static int REQUEST_PHOTO_DIRECTORY=1001;
    private static int REQUEST_DOCUMENT_TREE=1002;
    private static int REQUEST_PERMISSION_TREE=1003;
    static int msgUpdateDateTime=246;
    private Timer clockTimer;
    private Button addDateFormatButton;
    private Spinner dateFormatSpinner;
    Spinner includeLocationSpinner;
    Spinner volumeKeySpinner;
    Spinner fontSpinner;
    Spinner textSizeSpinner;
    /**
     * Filled from the display metrics at the end of onCreate.
     */
    private int screenWidth, screenDensity;

    /**
     * Stay false unless the launching intent passes "supportExposure" or "supportZoom"; they
     * decide which volume-key choices exist.
     */
    boolean supportsExposure=false;
    private boolean supportsZoom=false;

    /**
     * Fixed pattern in the US locale: month/day/year with a 24-hour clock, so the text does not
     * change with the device language.
     */
    static SimpleDateFormat DATE_FORMAT_US=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);

    /**
     * Created once when the class loads and shared by every instance of this activity.
     */
    static Handler handler=new BasicSettingsDateTimeHandler();

    /**
     * Cuts the name at the first dot, so "Amatic-Bold.ttf" gives "Amatic-Bold" and "a.b.ttf" gives
     * "a". A name with a leading dot (index 0) or no dot comes back unchanged.
     */
    String stripExtension(String filename){
        int lastIndex=filename.indexOf(".");
        if(lastIndex > 0){
            return(filename.substring(0, lastIndex));
        }
        return filename;
    }
      
    /**
     * Builds the date format list as text previews of the current stamp time, not as pattern
     * strings. Index 0 is None, 1 to 14 are the built-in formats 0 to 13, and 15 onward are the
     * user's saved patterns, kept in database order.
     */
    final void populateDateFormats() {
        DateFormatDatabase formatDb=new DateFormatDatabase(this);
        ArrayList<ListItem> formats = formatDb.getAllDateFormats();
        // Every preview uses the same instant, the stamp time including any offset set with the
        // pickers, so all entries show the same moment.
        Date date=new Date(TimestampSettings.getElapsedTime());

        // Fifteen fixed entries (None plus fourteen built-ins), followed by one entry per stored
        // pattern.
        String[] options=new String[formats.size()+15];
        options[0]=LocalizedStrings.getString(StringResources.none);
        options[1]=PhotoStamper.formatDate(date, 0);
        options[2]=PhotoStamper.formatDate(date, 1);
        options[3]=PhotoStamper.formatDate(date, 2);
        options[4]=PhotoStamper.formatDate(date, 3);
        options[5]=PhotoStamper.formatDate(date, 4);
        options[6]=PhotoStamper.formatDate(date, 5);
        options[7]=PhotoStamper.formatDate(date, 6);
        options[8]=PhotoStamper.formatDate(date, 7);
        options[9]=PhotoStamper.formatDate(date, 8);
        options[10]=PhotoStamper.formatDate(date, 9);
        options[11]=PhotoStamper.formatDate(date, 10);
       	options[12]=PhotoStamper.formatDate(date, 11);
       	options[13]=PhotoStamper.formatDate(date, 12);
       	options[14]=PhotoStamper.formatDate(date, 13);
        
        for(int i = 0; i < formats.size(); i++) {
        	String format = formats.get(i).getLabel();
        	// Saved patterns are formatted in the default locale, unlike DATE_FORMAT_US; a
        	// malformed pattern makes the SimpleDateFormat constructor throw
        	// IllegalArgumentException.
        	SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String strDate = sdf.format(date);
            options[i+15] = strDate;

        }

         DateFormatSpinnerAdapter adapter = new DateFormatSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, options);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         dateFormatSpinner.setAdapter(adapter);
         // The listener receives the same formats list, so spinner index i+15 can be mapped back
         // to formats.get(i).
         dateFormatSpinner.setOnItemSelectedListener(new DateFormatSpinnerListener(this, formats));
         
         int format=TimestampSettings.getDateTimeFormat();
        
         // Stored values of 1000 and above name a saved pattern by its getPosition() value, not by
         // list index. If no saved pattern matches, no selection is made and the spinner stays on
         // its first entry, None.
         if(TimestampSettings.getDateTimeFormat()>=1000) {
            for(int i=0; i<formats.size(); i++) {
       	     if(formats.get(i).getPosition()==format) {
       	         dateFormatSpinner.setSelection(i+15);
       	         break;
       	     }
       	}
        } else {
           // Built-in format n sits at index n+1; stored 3 selects index 4, and a stored -1 would
           // land on index 0.
           dateFormatSpinner.setSelection(format+1); // skip the leading 'None' entry
        }
         
    }
    
    /**
     * Opens a dialog for adding a custom pattern. Test previews the typed pattern in
     * textViewDateTime, OK saves it through DateFormatSaveListener, and Cancel dismisses.
     */
    final void showAddDateFormatDialog() {
        View formatView = View.inflate(this, LayoutResources.add_dateformat_dlg, null);
        
        Button buttonTest=(Button)formatView.findViewById(ViewIds.buttonTest);
        Button buttonOK = (Button)formatView.findViewById(ViewIds.buttonOK);
        Button buttonCancel = (Button)formatView.findViewById(ViewIds.buttonCancel);
        TextView textViewDateTime = (TextView)formatView.findViewById(ViewIds.textViewDateTime);
        EditText editTextDateFormat = (EditText)formatView.findViewById(ViewIds.editTextDateFormat);
        TextView textViewInstruction = (TextView)formatView.findViewById(ViewIds.textViewDateFormatInstruction);

        // The instruction text is HTML; LinkMovementMethod together with setClickable makes its
        // links open when tapped.
        textViewInstruction.setText(Html.fromHtml(LocalizedStrings.getString(StringResources.date_format_instruction)));
        textViewInstruction.setMovementMethod(LinkMovementMethod.getInstance());
        textViewInstruction.setClickable(true);
                
        buttonTest.setOnClickListener(new DateFormatPreviewListener(this, editTextDateFormat, textViewDateTime));
                

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        
        if(formatView!=null) {
            builder.setView(formatView);
        }
        // The dialog is created before the OK and Cancel listeners are attached, because both
        // listeners need a reference to it so they can dismiss it.
        final AlertDialog customDialog = builder.create();
        customDialog.show();

        buttonOK.setOnClickListener(new DateFormatSaveListener(this, editTextDateFormat, customDialog, textViewDateTime));

        buttonCancel.setOnClickListener(new DismissDialogListener(this, customDialog));

        // Disable buttonOK and prompt for the paid version
        if(CameraSettings.trial && (!TimestampSettings.isTrialMode())) {
            buttonOK.setEnabled(false);
            String packName=CameraSettings.getPackageName(false);
            PaidVersionPrompt pvPrompt=new PaidVersionPrompt(this, packName);
            pvPrompt.showPaidVersionPrompt();
        }
    }
    
    /**
     * Opens on the stored color, and the alpha slider lets the chosen color carry transparency as
     * well as RGB.
     */
    protected void showColorPicker() {
        int color=TimestampSettings.getTextColor();
        net.margaritov.preference.colorpicker.ColorPickerDialog tdColor=new net.margaritov.preference.colorpicker.ColorPickerDialog(this,color);
        tdColor.setOnColorChangedListener(this);
        tdColor.setAlphaSliderVisible(true);
        tdColor.show();
    }
    
    @Override
    public void onColorChanged(int color) {
        // The label works as a swatch: its background shows the color and its text is made
        // transparent. The new color is saved at once, with no confirm step.
        textColorView.setBackgroundColor(color);
        textColorView.setTextColor(android.graphics.Color.TRANSPARENT);
        TimestampSettings.setTextColor(color);
    }

    /**
     * Keeps the current stamp date and seconds, swaps in the picked hour and minute, and adds the
     * difference (shown minus picked) to the stored offset. For example, shown 10:00 and picked
     * 12:00 adds -7,200,000 ms.
     */
    @Override
    public void onTimeSelected(int hour, int minute) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(TimestampSettings.getElapsedTime());
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int DayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int seconds = calendar.get(Calendar.SECOND);

        Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(year,monthOfYear,DayOfMonth,hour,minute,seconds);

        // The existing offset is added back, so repeated picks accumulate instead of replacing
        // each other.
        TimestampSettings.setTimeOffset(calendar.getTimeInMillis()-selectedCal.getTimeInMillis()+TimestampSettings.getTimeOffset());

    }

    @Override
    public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(TimestampSettings.getElapsedTime());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(year, monthOfYear, dayOfMonth, hour, minute, seconds);

        TimestampSettings.setTimeOffset(calendar.getTimeInMillis()-selectedCal.getTimeInMillis()+TimestampSettings.getTimeOffset());
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Path-picker result: the chosen path arrives as the "selectedDirectory" extra and is
        // saved only if the directory exists and can be both read and written. Otherwise a toast
        // explains why it was rejected.
        if(requestCode==REQUEST_PHOTO_DIRECTORY) {
            if(resultCode==RESULT_OK) {
                Bundle extra=data.getExtras();
                String dirName=(String)extra.get("selectedDirectory");
                File selectedDir = new File(dirName);
                if(!selectedDir.exists()) {
                    Toast.makeText(this, StringResources.directory_not_exist, Toast.LENGTH_LONG).show();
                } else if(selectedDir.canRead() && selectedDir.canWrite()) {
                    TimestampSettings.setDirectory(dirName);
                    photoDirectoryView.setText(dirName);
                } else {
                    Toast.makeText(this, StringResources.directory_cant_write, Toast.LENGTH_LONG).show();
                }
            }
        } else if(requestCode==REQUEST_DOCUMENT_TREE) {
            if(resultCode==RESULT_OK && data!=null) {
                Uri treeUri=data.getData();
                int takeFlags = data.getFlags();
                // Only the read and write bits are kept, because those are the only modes
                // takePersistableUriPermission accepts; the grant then survives restarts.
                takeFlags &=(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);

                //ensure the directory is accessible by user
                try {
                    ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(treeUri, "r");
                    String dirName=FileDescriptorPath.resolveFdPath(pfd);
                    // The descriptor is only needed to look up the path, so it is closed before
                    // the path is checked.
                    pfd.close();
                    File selectedDir = new File(dirName);
                    if(!selectedDir.exists()) {
                        Toast.makeText(this, StringResources.directory_not_exist, Toast.LENGTH_LONG).show();
                    } else if(selectedDir.canRead() && selectedDir.canWrite()) {
                        TimestampSettings.setDirectory(dirName);
                        photoDirectoryView.setText(dirName);

                        String docId = DocumentsContract.getDocumentId(treeUri);
                        Uri uri = DocumentsContract.buildDocumentUri(treeUri.getAuthority(), docId);

                        // After saving, it writes a small "test.txt" into the tree. If
                        // createDocument returns null, it writes to the tree's children URI
                        // instead.
                        Uri newFileUri = DocumentsContract.createDocument(getContentResolver(),
                                treeUri, "text/plain", "test.txt");

                        newFileUri=newFileUri==null?DocumentsContract.buildChildDocumentsUri(treeUri.getAuthority(),
                                DocumentsContract.getDocumentId(treeUri)):newFileUri;

                        OutputStream out = getContentResolver().openOutputStream(newFileUri);
                        OutputStreamWriter out2 = new OutputStreamWriter(out);
                        out2.write("this is a test");
                        out2.close();
                        out.close();

                    } else {
                        Toast.makeText(this, StringResources.directory_cant_write, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(requestCode==REQUEST_PERMISSION_TREE) {
            if(resultCode==RESULT_OK && data!=null) {
                Uri treeUri=data.getData();
                final int takeFlags = data.getFlags()&(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);

                //ensure the directory is accessible by user
                try {
                    // DocumentFile checks existence and access through the content resolver, so no
                    // filesystem path is needed here.
                    android.support.v4.provider.DocumentFile df = android.support.v4.provider.DocumentFile.fromTreeUri(this, treeUri);
                    if (df.exists()) {
                        if (df.canRead() && df.canWrite()) {
                            TimestampSettings.setDirectory(treeUri.toString());
                            TimestampSettings.setDirectoryIsUri(true);
                            photoDirectoryView.setText(treeUri.toString());
                        } else {
                            Toast.makeText(this, StringResources.directory_cant_write, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, StringResources.directory_not_exist, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The timer fires every second on its own thread. It is stopped here, before the activity
        // finishes, so the tick stops once the screen is left with Back; onDestroy stops it for a
        // screen left any other way.
        clockTimer.cancel();
    	Intent intent=new Intent();
    	// Returns RESULT_OK with an empty intent to the activity that opened this screen.
    	setResult(RESULT_OK, intent);
    	super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature must be called before setContentView, or the framework throws; the
        // full-screen flag is set at the same point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(LayoutResources.activity_basic_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // receive parameters
        if(getIntent().getExtras()!=null) {
            supportsExposure=getIntent().getExtras().getBoolean("supportExposure", false);
            supportsZoom=getIntent().getExtras().getBoolean("supportZoom",false);
        }

        // get view items
        photoDirectoryView=(TextView)findViewById(ViewIds.textViewPhotoDirectory);
        textColorView=(TextView)findViewById(ViewIds.textViewTextColor);
        textBorderView=(TextView)findViewById(ViewIds.textViewUseTextBorder);
        cameraDateTimeView=(TextView)findViewById(ViewIds.textViewCameraDateTime);
        gpsFootnoteView=(TextView)findViewById(ViewIds.textViewGPSFootnote);
        textSizeView=(TextView)findViewById(ViewIds.textViewTextSize);
        extraTextField=(EditText)findViewById(ViewIds.editTextExtraText);

        // set the related view items
        photoDirectoryView.setText(TimestampSettings.getDirectory());        
        extraTextField.setText(TimestampSettings.getExtraText());
        
        RelativeLayout tfLayout = (RelativeLayout)findViewById(ViewIds.relativeLayoutTextColor);
        RelativeLayout tuLayout = (RelativeLayout)findViewById(ViewIds.relativeLayoutUseTextBorder);
        RelativeLayout pdLayout = (RelativeLayout)findViewById(ViewIds.relativeLayoutPhotoFolder);
        
        extraTextCheck=(CheckBox)findViewById(ViewIds.checkBoxExtraText);
        backgroundProcessingCheck=(CheckBox)findViewById(ViewIds.checkBoxBackgroundProcessing);
        rotatePhotoCheck=(CheckBox)findViewById(ViewIds.checkBoxRotatePhoto);
        shrinkTextCheck=(CheckBox)findViewById(ViewIds.checkBoxShrinkTextToFit);
        viewWithAppCheck=(CheckBox)findViewById(ViewIds.checkBoxViewPhotoWithDefaultApp);
                
        textSizeSeek=(SeekBar)findViewById(ViewIds.seekBarTextSize);
        textMarginSeek=(SeekBar)findViewById(ViewIds.seekBarTextMargin);
        autoMarginRadio=(RadioButton)findViewById(ViewIds.radioButtonAutoMargin);
        customMarginRadio=(RadioButton)findViewById(ViewIds.radioButtonMyTextMargin);
        lowerLeftRadio=(RadioButton)findViewById(ViewIds.radioButtonTextPositionLowerLeft);
        lowerRightRadio=(RadioButton)findViewById(ViewIds.radioButtonTextPositionLowerRight);
        upperLeftRadio=(RadioButton)findViewById(ViewIds.radioButtonTextPositionUpperLeft);
        upperRightRadio=(RadioButton)findViewById(ViewIds.radioButtonTextPositionUpperRight);
        locationOptionGroup = (RadioGroup)findViewById(ViewIds.radioGroupLocationOption);
        locationCityRadio = (RadioButton)findViewById(ViewIds.radioButtonLocationCity);
        dateFormatSpinner = (Spinner)findViewById(ViewIds.spinnerDateFormat);        
        includeLocationSpinner = (Spinner)findViewById(ViewIds.spinnerIncludeLocation);
        volumeKeySpinner = (Spinner)findViewById(ViewIds.spinnerVolumeKeyUsage);
        fontSpinner = (Spinner)findViewById(ViewIds.spinnerFont);
        textSizeSpinner = (Spinner)findViewById(ViewIds.spinnerTextSize);


        // Seek bar progress is stored value minus the minimum. A text size of 40 gives progress 35
        // on a 0 to 195 bar.
        textSizeSeek.setMax(textSizeMax-textSizeMin);
        textSizeSeek.setProgress(TimestampSettings.getTextSize()-textSizeMin);
        
        textMarginSeek.setMax(marginMax-marginMin);
        textMarginSeek.setProgress(TimestampSettings.getTextMargin()-marginMin);

        tfLayout.setOnClickListener(new TextColorListener(this));
        // This gate (trial set and trial mode off) repeats for most controls below. Each one stays
        // visible and shows its stored value but cannot be changed.
        if(CameraSettings.trial && (!TimestampSettings.isTrialMode())) {
            tfLayout.setEnabled(false);
        }

        autoMarginRadio.setOnCheckedChangeListener(new AutoTextMarginListener(this));
        if(CameraSettings.trial && (!TimestampSettings.isTrialMode())) {
            autoMarginRadio.setEnabled(false);
            customMarginRadio.setEnabled(false);
        }

        // Text size type 3 is the fourth spinner entry, "custom"; only then is the exact-size seek
        // bar shown and labeled with the stored size.
        if(TimestampSettings.getTextSizeType()==3) {
            textSizeSeek.setVisibility(View.VISIBLE);
            String strTextSize=LocalizedStrings.getString(StringResources.text_size);
            textSizeView.setText(strTextSize+ ": "+TimestampSettings.getTextSize());                
        } else {
            textSizeSeek.setVisibility(View.GONE);
        }
                
        // Automatic margin locks the margin seek bar; AutoTextMarginListener is registered for
        // later changes to the radio.
        if(TimestampSettings.isAutoTextMargin()) {
            textMarginSeek.setEnabled(false);
        } else {
            textMarginSeek.setEnabled(true);
            }
                
        String strCustom=LocalizedStrings.getString(StringResources.custom);
        customMarginRadio.setText(strCustom + ": " + TimestampSettings.getTextMargin());                
                
        // Location options 0 to 3 map to lat/lon, city, lat/lon embedded and DMS. Any other value
        // leaves no radio checked.
        if(TimestampSettings.getLocationOption()==0) {
            locationOptionGroup.check(ViewIds.radioButtonLocationLatLon);
        } else if(TimestampSettings.getLocationOption()==1) {
            locationOptionGroup.check(ViewIds.radioButtonLocationCity);
        } else if(TimestampSettings.getLocationOption()==2) {
            locationOptionGroup.check(ViewIds.radioButtonLocationLatLonEmbed);
        } else if(TimestampSettings.getLocationOption()==3) {
            locationOptionGroup.check(ViewIds.radioButtonLocationDMS);
        }
                
        // The listener is attached after the initial check, so restoring the stored option does
        // not call it.
        locationOptionGroup.setOnCheckedChangeListener(new LocationFormatListener(this));
        locationOptionGroup.setVisibility(TimestampSettings.isIncludeLocation()?View.VISIBLE:View.GONE);
                
        // City names need a geocoder backend, so the city choice is hidden on devices where
        // Geocoder.isPresent() is false.
        locationCityRadio.setVisibility(Geocoder.isPresent()?View.VISIBLE:View.GONE);

        // Here the group is forced visible even when location stamping is off, and every radio in
        // it is disabled, so the options are shown but locked.
        if((CameraSettings.trial) && (!TimestampSettings.isTrialMode())) {
            locationOptionGroup.setVisibility(View.VISIBLE);
            locationOptionGroup.setEnabled(false);
            for(int i=0; i<locationOptionGroup.getChildCount(); i++) {
                locationOptionGroup.getChildAt(i).setEnabled(false);
            } 
        }
        // Listeners are attached before setChecked on these boxes. CompoundButton calls the
        // listener whenever setChecked changes the state, so a stored value that differs from the
        // layout default will pass through the listener once during setup.
        backgroundProcessingCheck.setOnCheckedChangeListener(new BackgroundProcessingListener(this));
        backgroundProcessingCheck.setChecked(TimestampSettings.isBackgroundProcessing());
                
        rotatePhotoCheck.setOnCheckedChangeListener(new RotatePhotoListener(this));
        if((CameraSettings.trial) && (!TimestampSettings.isTrialMode())) {
            rotatePhotoCheck.setEnabled(false);
            }
        rotatePhotoCheck.setChecked(TimestampSettings.isRotatePhoto());

        extraTextCheck.setOnCheckedChangeListener(new IncludeExtraTextListener(this));
        if((CameraSettings.trial) && (!TimestampSettings.isTrialMode())) {
            extraTextCheck.setEnabled(false);
            }
                
        shrinkTextCheck.setOnCheckedChangeListener(new ReduceTextSizeListener(this));
        
        viewWithAppCheck.setOnCheckedChangeListener(new DefaultAppViewerListener(this));
                
        if((CameraSettings.trial) && (!TimestampSettings.isTrialMode())) {
            shrinkTextCheck.setEnabled(false);
            viewWithAppCheck.setEnabled(false);
            }
        extraTextCheck.setChecked(TimestampSettings.isIncludeExtraText());
        viewWithAppCheck.setChecked(TimestampSettings.isViewPhotoWithDefaultApp());
        shrinkTextCheck.setChecked(TimestampSettings.isReduceTextSizeToFit());

        extraTextField.setText(TimestampSettings.getExtraText());
        // The extra text is not saved on each edit; TextTagKeyListener handles it from key events.
        extraTextField.setOnKeyListener(new TextTagKeyListener(this));
                
        if((CameraSettings.trial) && (!TimestampSettings.isTrialMode())) {
            extraTextField.setEnabled(false);
            }

        tuLayout.setOnClickListener(new TextBorderListener(this));
                
        if((CameraSettings.trial) && (!TimestampSettings.isTrialMode())) {
            tuLayout.setEnabled(false);
            }

        pdLayout.setOnClickListener(new SelectFolderClickListener(this));
                
        if((CameraSettings.trial) && (!TimestampSettings.isTrialMode())) {
            pdLayout.setEnabled(false);
            }

        // Positions are 0 lower left, 1 lower right, 2 upper left and 3 upper right; the four
        // listener classes are paired with their radios here, and their names do not follow that
        // order.
        lowerLeftRadio.setOnCheckedChangeListener(new PositionZeroCheckListener(this));
                
        lowerRightRadio.setOnCheckedChangeListener(new PositionOneCheckListener(this));

        upperRightRadio.setOnCheckedChangeListener(new PositionThreeCheckListener(this));
                
        upperLeftRadio.setOnCheckedChangeListener(new PositionTwoCheckListener(this));
                
        if((CameraSettings.trial) && (!TimestampSettings.isTrialMode())) {
            lowerLeftRadio.setEnabled(false);
            lowerRightRadio.setEnabled(false);
            upperLeftRadio.setEnabled(false);
            upperRightRadio.setEnabled(false);
            }

        autoMarginRadio.setChecked(TimestampSettings.isAutoTextMargin());        
        customMarginRadio.setChecked(!TimestampSettings.isAutoTextMargin());        
                
        // Exactly one position radio is checked for a stored value of 0 to 3; any other value
        // leaves all four unchecked.
        lowerLeftRadio.setChecked((TimestampSettings.getStampPosition()==0));
        lowerRightRadio.setChecked((TimestampSettings.getStampPosition()==1));
        upperLeftRadio.setChecked((TimestampSettings.getStampPosition()==2));
        upperRightRadio.setChecked((TimestampSettings.getStampPosition()==3));
        
        String strAtb=LocalizedStrings.getString(StringResources.add_text_border);
        // The border setting is shown as a question with a yes or no answer and changes through
        // TextBorderListener when the row is tapped.
        textBorderView.setText(strAtb+ "? " + 
        		(TimestampSettings.isUseTextBorder()?LocalizedStrings.getString(StringResources.yes):LocalizedStrings.getString(StringResources.no)));
        
        int textColor=TimestampSettings.getTextColor();
        textColorView.setBackgroundColor(textColor);
        textColorView.setTextColor(Color.TRANSPARENT);
        
        // Seek-bar listeners are attached last, after setProgress, so the initial labels come from
        // the explicit setText calls above rather than from onProgressChanged.
        textSizeSeek.setOnSeekBarChangeListener(this);
        textMarginSeek.setOnSeekBarChangeListener(this);
        
        populateDateFormats();
        
        addDateFormatButton = (Button)findViewById(ViewIds.buttonAddDateFormat);
        addDateFormatButton.setOnClickListener(new AddDateFormatListener(this));
        
        
        //gps option spinner
        String[] strLocationOption=new String[]{LocalizedStrings.getString(StringResources.none),
                LocalizedStrings.getString(StringResources.gps_tag_current), LocalizedStrings.getString(StringResources.gps_tag_cached)};

    	ArrayAdapter<String> locationOptionAdapter = 
    			new GpsSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, strLocationOption);
    	locationOptionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	includeLocationSpinner.setAdapter(locationOptionAdapter);
    	includeLocationSpinner.setOnItemSelectedListener(new GpsSpinnerListener(this));
    	// If location is included but the GPS option is neither 0 nor 1, no selection is made and
    	// the footnote's visibility is left as the layout sets it.
    	if(TimestampSettings.isIncludeLocation()) {
                if(TimestampSettings.getGpsOption()==0) {
                    includeLocationSpinner.setSelection(2);
                    gpsFootnoteView.setVisibility(View.VISIBLE);
                    gpsFootnoteView.setText(LocalizedStrings.getString(StringResources.gps_tag_cached2));
                } else if(TimestampSettings.getGpsOption()==1) {
                    includeLocationSpinner.setSelection(1);
                    gpsFootnoteView.setVisibility(View.VISIBLE);
                    gpsFootnoteView.setText(LocalizedStrings.getString(StringResources.gps_tag_current2));
                }
    	} else {
    		includeLocationSpinner.setSelection(0);
    		gpsFootnoteView.setVisibility(View.GONE);
    	}
        //gps option spinner

        //volume usage spinner
        String[] volumeKeyOption;
        // The list length depends on device support: exposure and zoom entries are added only when
        // the launcher reported them, so zoom sits at index 3 or 2.
        if(supportsExposure && supportsZoom) {
            volumeKeyOption=new String[]{LocalizedStrings.getString(StringResources.none),
                    LocalizedStrings.getString(StringResources.volume_key_as_shutter),
                    LocalizedStrings.getString(StringResources.volume_key_as_exposure),
                    LocalizedStrings.getString(StringResources.volume_key_as_zoom)};
        } else if(supportsExposure) {
            volumeKeyOption=new String[]{LocalizedStrings.getString(StringResources.none),
                    LocalizedStrings.getString(StringResources.volume_key_as_shutter),
                    LocalizedStrings.getString(StringResources.volume_key_as_exposure)};

        } else if(supportsZoom) {
            volumeKeyOption=new String[]{LocalizedStrings.getString(StringResources.none),
                    LocalizedStrings.getString(StringResources.volume_key_as_shutter),
                    LocalizedStrings.getString(StringResources.volume_key_as_zoom)};

        } else {
            volumeKeyOption=new String[]{LocalizedStrings.getString(StringResources.none),
                    LocalizedStrings.getString(StringResources.volume_key_as_shutter)};
        }

    	ArrayAdapter<String> volumeKeyAdapter = 
    			new VolumeKeySpinnerAdapter(this, this, android.R.layout.simple_spinner_item, volumeKeyOption);
    	volumeKeyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	volumeKeySpinner.setAdapter(volumeKeyAdapter);
    	volumeKeySpinner.setOnItemSelectedListener(new VolumeKeySpinnerListener(this));
    	
    	// Exposure is checked first, then shutter, then zoom. Zoom's index depends on
    	// supportsExposure because the exposure entry, when present, comes before it.
    	if(TimestampSettings.isVolumeKeyAdjustExposure()) {
            volumeKeySpinner.setSelection(2);
        } else if(TimestampSettings.isVolumeKeyShutter()) {
    		volumeKeySpinner.setSelection(1);
    	} else if(TimestampSettings.isVolumeKeyAdjustZoom()) {
            if(supportsExposure) {
                volumeKeySpinner.setSelection(3);
            } else {
                volumeKeySpinner.setSelection(2);
            }
        } else {
    		volumeKeySpinner.setSelection(0);
    	}
        
        //volume usage spinner
        
        //font spinner
        AssetManager am=getAssets();
        try {
            // Index 0 is the empty name for the default font, and the asset files follow from
            // index 1. If listing the "fonts" folder throws, fontFileNames keeps the seven-entry
            // array declared at the bottom of the class.
            String[] fontFiles=am.list("fonts");

            fontFileNames= new String[fontFiles.length + 1];

            fontFileNames[0]="";
            for(int i=0; i<fontFiles.length;i++) {
                fontFileNames[i+1]=fontFiles[i];
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> fontFileAdapter =
                new FontSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, fontFileNames);
        fontFileAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(fontFileAdapter);
        fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));

        // Selects the entry exactly equal to the stored font file name. With no match, the spinner
        // stays on index 0, the default font.
        for(int i=0; i<fontFileNames.length; i++) {
            if(fontFileNames[i].equals(TimestampSettings.getFontFile())) {
                fontSpinner.setSelection(i);
                break;
            }
        }

        //font spinner


        //text size type
        String[] textSize=new String[]{LocalizedStrings.getString(StringResources.large),
                LocalizedStrings.getString(StringResources.medium),
                LocalizedStrings.getString(StringResources.small),
                LocalizedStrings.getString(StringResources.custom)};

        ArrayAdapter<String> textSizeAdapter =
                new TextSizeSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, textSize);
        textSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textSizeSpinner.setAdapter(textSizeAdapter);
        textSizeSpinner.setOnItemSelectedListener(new TextSizeSpinnerListener(this));

        textSizeSpinner.setSelection(TimestampSettings.getTextSizeType());

        //text size type

        clockTimer = new Timer();
        clockTimer.scheduleAtFixedRate(new BasicSettingsDateTimeTask(this), 0, 1000);

        DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
        screenWidth=displayMetrics.widthPixels;
        screenDensity=displayMetrics.densityDpi;

        // Date, time and reset buttons are found only in this branch. They are disabled here;
        // otherwise the handlers named in the layout, such as showDatePickerDialog, resetTime and
        // showTimePickerDialog, are expected to be wired through android:onClick.
        if(CameraSettings.trial && (!TimestampSettings.isTrialMode())) {
            Button buttonChangeDate=(Button)findViewById(ViewIds.buttonChangeDate);
            Button buttonChangeTime=(Button)findViewById(ViewIds.buttonChangeTime);
            Button buttonResetTime=(Button)findViewById(ViewIds.buttonResetTime);
            buttonChangeDate.setEnabled(false);
            buttonChangeTime.setEnabled(false);
            buttonResetTime.setEnabled(false);
        }

        // The upgrade button appears only when CameraSettings.premium is not set.
        if(CameraSettings.premium) {
            Button buttonUpgrade = (Button)findViewById(ViewIds.buttonUpgrade);
            buttonUpgrade.setVisibility(View.GONE);
        }

        // Try It is hidden once trial mode is already on or the saved trial picture count has
        // reached the camera's daily limit.
        if(CameraSettings.trial) {
            if ((TimestampSettings.isTrialMode())
                    || (TimestampSettings.getTrialPics() >= TimestampCameraActivity.dailyPhotoLimit)) {
                Button buttonTryIt = (Button) findViewById(ViewIds.buttonTryIt);
                buttonTryIt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seek,
            				int progress, boolean fromUser) {
    	if(seek==textSizeSeek) {
    		String tsStr=LocalizedStrings.getString(StringResources.text_size);
    		textSizeView.setText(tsStr+": "+(textSizeMin+progress));
    	} else if (seek==textMarginSeek) {
    		String customTxt=LocalizedStrings.getString(StringResources.custom);
    		customMarginRadio.setText(customTxt+": "+(marginMin+progress));
    	}        	
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        clockTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {} 
 
    @Override
    public void onStopTrackingTouch(SeekBar seek) { 
    	if(seek == textSizeSeek) {
    		TimestampSettings.setTextSize(textSizeMin+seek.getProgress());
    	} else if(seek == textMarginSeek) {
    		TimestampSettings.setTextMargin(marginMin+seek.getProgress());
    	}
    }
    
    /**
     * Setting zero drops all adjustments the date and time pickers have added to the offset.
     */
    public void resetTime(View buttonReset) {
        TimestampSettings.setTimeOffset(0L);
    }
    
    /**
     * The picker reports back to onDateSelected through the listener set here; the tag
     * "datePicker" names it in the fragment manager.
     */
    public void showDatePickerDialog(View v) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setDateSetListener(this);
        fragment.show(getFragmentManager(), "datePicker");
    }

    public void showTimePickerDialog(View v){
        TimePickerFragment fragment=new TimePickerFragment();
        fragment.setTimeSetListener(this);
    	fragment.show(getFragmentManager(), "timePicker");
    }
    
    /**
     * Confirms before starting trial mode; pressing OK runs RecreateActivityListener.
     */
    public void tryIt(View view) {
    	DialogHelper alert=new DialogHelper(this);
    	alert.showAlert(null, LocalizedStrings.getString(StringResources.try_starts_message),
    			LocalizedStrings.getString(android.R.string.ok), new RecreateActivityListener(this));
    }
    
		
	/**
	 * Opens the store listing with a market: URI first. If no app handles that scheme, it falls
	 * back to the store's web page for the same package.
	 */
	public void upgrade(View view) {
		String packName=CameraSettings.getPackageName(false);
	    try {
	        startActivity(new Intent(Intent.ACTION_VIEW,
	                Uri.parse("market://details?id="+packName)));
	    } catch (ActivityNotFoundException anfe) {
	        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
	                "http://play.google.com/store/apps/details?id="+packName)));
	    }
	}

	/**
	 * Display names that pair by index with the starting entries of fontFileNames; index 0 is the
	 * default font, whose file name is empty.
	 */
	private String[] fontDisplayNames={"Android", "Alex Brush", "Amatic Bold", "Amatic Regular",
            "Antonio Bold","Antonio Light", "Antonio Regular"};
	/**
	 * Starting font list without extensions; onCreate replaces it with the asset listing unless
	 * that listing throws.
	 */
	String[] fontFileNames={"","AlexBrush-Regular","Amatic-Bold",
            "AmaticSC-Regular","Antonio-Bold", "Antonio-Light","Antonio-Regular"};

}
