/*
 * Stamps a photo bitmap with a formatted date, optional location text, extra text lines and an
 * optional logo bitmap, saves it as a JPEG, then rewrites its EXIF date, orientation, description
 * and GPS fields. stampPhoto drives the whole path: it turns the orientation code into a canvas
 * rotation, formats the date through parseDate and formatDate, sizes the text, and either merges
 * the location into the date line or moves it into the style's extra lines. It then lays out and
 * draws everything and hands the saved file to Sanselan and ExifInterface. The Paint and the date
 * formats are static and shared by every call, so each stampPhoto call resets the paint's fill
 * settings before drawing. stampPhoto also changes the WatermarkStyle it is given and recycles the
 * bitmap it draws on.
 */
package com.garretra.camera.stamp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.media.ExifInterface;
import android.support.v4.provider.DocumentFile;

import com.garretra.common.DateParser;
import com.garretra.camera.settings.ListItem;
import com.garretra.camera.settings.TimestampSettings;
import com.garretra.camera.settings.WatermarkStyle;
import com.garretra.middletier.localization.LocalizedStrings;
import com.garretra.middletier.core.TextBounds;
import com.garretra.middletier.utils.BitmapUtils;
import com.garretra.middletier.utils.NumberFormatter;
import com.garretra.middletier.utils.StringUtils;
import com.garretra.res.StringResources;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.sanselan.Sanselan;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.apache.sanselan.formats.tiff.write.TiffOutputDirectory;
import org.apache.sanselan.formats.tiff.write.TiffOutputField;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;

public class PhotoStamper
{
    /**
     * Entries are cast to ListItem and looked up by getPosition() for format codes of 1000 and up;
     * it must be assigned before such a code reaches formatDate, because the lookup calls size()
     * on it.
     */
    public static ArrayList customFormats = null;
    /**
     * Shared by every drawing step; stampPhoto changes its size, colour, style and stroke as it
     * goes, so settings from one pass carry into the next unless they are set again.
     */
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static String tag = "DateUtility";
    /**
     * For the preset size types, text size is the mean of the bitmap's width and height times one
     * of these ratios; for a 4000x3000 bitmap the mean is 3500, giving about 106.1 for medium,
     * 152.2 for large and 81.4 for small.
     */
    private static float mediumTextRatio = 0.030303031F;
	private static float largeTextRatio = 0.04347826F;
	private static float smallTextRatio = 0.023255814F;
    /**
     * Built-in patterns for formatDate's codes 0 to 13, fixed to the default locale when the class
     * loads, so month names in codes 7 to 10 follow that locale.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat dateTime12Format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault());
    private static SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat isoDateTime12Format = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat euroDateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    private static SimpleDateFormat euroMonthDateTimeFormat = new SimpleDateFormat("dd.MMM.yyyy HH:mm", Locale.getDefault());
    private static SimpleDateFormat dashMonthDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
    private static SimpleDateFormat shortMonthDateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
    private static SimpleDateFormat longMonthDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    private static SimpleDateFormat euroDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static SimpleDateFormat slashDateTime12Format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a", Locale.getDefault());
    private static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    /**
     * Gives degrees, minutes and seconds for latitude, then two spaces, then longitude, each
     * followed by its direction from GpsCoordinate.
     */
    private static String formatLocation(Location location)
    {
    	GpsCoordinate latitude = GpsCoordinate.fromLatitude(location.getLatitude());
    	GpsCoordinate longitude = GpsCoordinate.fromLongitude(location.getLongitude());
    	String result = "";
    	result += latitude.getDegrees() + "\u00B0"; //numeric code for degrees symbol
		result += latitude.getMinutes() + "'";
		// getSeconds() is divided by 1000.0, so a value of 12345 prints as 12.345.
		result += (latitude.getSeconds() / 1000.0) + "\"";
    	result += latitude.getDirection() + "  ";
    	result += longitude.getDegrees() + "\u00B0"; //numeric code for degrees symbol
		result += longitude.getMinutes() + "'";
		result += (longitude.getSeconds() / 1000.0) + "\"";
		result += longitude.getDirection();
		return result;
    }
    
    public static String formatDate(Date date, int position)
    {
      // Codes 1000 and up are matched against customFormats by position and the item's label is
      // the pattern. Codes 0 to 13 use the built-in formats, and any other code, or a custom code
      // with no match, gives an empty string.
      if (position >= 1000)
      {
        for (int i = 0; i < customFormats.size(); i++) {
          if (((ListItem)customFormats.get(i)).getPosition() == position) {
            // The first item whose position matches wins; its label is compiled as a new pattern
            // on each call, and a label that is not a valid pattern makes the SimpleDateFormat
            // constructor throw IllegalArgumentException.
            return new SimpleDateFormat(((ListItem)customFormats.get(i)).getLabel(), Locale.getDefault()).format(date);
          }
        }
        return "";
      }
      // Stays empty for negative codes and for 14 to 999, since no case matches them.
      String formatted = "";
      switch (position)
      {
      case 0: 
        formatted = dateTimeFormat.format(date);
        break;
      case 4: 
        formatted = dateFormat.format(date);
        break;
      case 1: 
        formatted = dateTime12Format.format(date);
        break;
      case 6: 
        formatted = euroDateTimeFormat.format(date);
        break;
      case 2: 
        formatted = isoDateTimeFormat.format(date);
        break;
      case 5: 
        formatted = isoDateFormat.format(date);
        break;
      case 3: 
        formatted = isoDateTime12Format.format(date);
        break;
      case 7: 
        formatted = euroMonthDateTimeFormat.format(date);
        break;
      case 8: 
        formatted = dashMonthDateFormat.format(date);
        break;
      case 9: 
        formatted = shortMonthDateFormat.format(date);
        break;
      case 10: 
        formatted = longMonthDateFormat.format(date);
        break;
      case 11: 
        formatted = euroDateFormat.format(date);
        break;
      case 12: 
        formatted = slashDateTime12Format.format(date);
        break;
      case 13: 
        formatted = slashDateTimeFormat.format(date);
      }
      return formatted;
    }
    
    /**
     * Parsing is left entirely to DateParser; stampPhoto passes the result straight to formatDate.
     */
    public static Date parseDate(String str)
    {
      DateParser parser = new DateParser(str);
      return parser.getDate();
    }
    
    /**
     * Draws onto the bitmap in place, so it needs a mutable bitmap, and the bitmap is recycled
     * after saving. Only the JPEG write throws IOException to the caller; exceptions in the EXIF,
     * rename and copy steps are caught and printed. The style's text and outlined flag may be
     * changed by the location step.
     */
    public static void stampPhoto(Bitmap bitmap, WatermarkStyle style) throws IOException
    {
      // paint is shared by all calls, and the previous call may have left it with a wider
      // stroke.
      paint.setStrokeWidth(1.0F);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.WHITE);
      paint.setTypeface(style.getFont());
      paint.setDither(true);
      paint.setAntiAlias(true);
      
      int rotate = 0;
      int quality = style.getOrientation();
      // getOrientation() is read as an orientation code: 3 turns the canvas 180°, 6 turns it 90°, 8
      // turns it 270°, and any other value leaves it unrotated. The same value is written back as
      // the Orientation attribute further down.
      switch (quality)
      {
      case ExifInterface.ORIENTATION_ROTATE_180: 
        rotate = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270: 
        rotate = 270;
        break;
      case ExifInterface.ORIENTATION_ROTATE_90: 
        rotate = 90;
      }
      // Drawing targets the bitmap's own pixels; Android's Canvas constructor throws
      // IllegalStateException for an immutable bitmap.
      Canvas canvas = new Canvas(bitmap);
      // height is the horizontal extent and width the vertical extent of the upright image
      int width;
      int height;      
      // Example: a 4000x3000 bitmap with rotate 0 gives height 4000 and width 3000; with rotate 90
      // it gives height 3000 and width 4000, the extents once the picture is turned.
      if ((rotate == 0) || (rotate == 180))
      {
          height = bitmap.getWidth();
          width = bitmap.getHeight();      	  
      }
      else
      {
          width = bitmap.getWidth();
          height = bitmap.getHeight();      	  
      }
      
      Date date = parseDate(style.getDateText());
      // getDateTimeFormat() is the format code passed to formatDate.
      String text = formatDate(date, style.getDateTimeFormat());
      int textPosition = style.getStampPosition();
      Location location = style.getLocation();
      String addressText = style.getAddressText();
      
	  // The same separator joins new lines into style.getText() below and later splits it, so both
	  // sides agree.
	  String LineSeparator = System.getProperty("line.separator");
	  if (LineSeparator == null)
	  {
		  //on android use this
	  	LineSeparator = "\n";
	  }
      // This first sizing is needed before the location step, which measures the joined line with
      // this paint; any size type other than 0, 1 or 2 counts as custom.
      if (style.getTextSizeType() == 0)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * largeTextRatio);
      }
      else if (style.getTextSizeType() == 2)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * smallTextRatio);
      }
      else if (style.getTextSizeType() == 1)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * mediumTextRatio);
      }
      else
      {
     	paint.setTextSize(style.getTextSize());
      }
      
      if (style.isIncludeLocation())
      {
    	  // getLocationOption() picks how the location is written: 0 gives decimal latitude and longitude
    	  // to 5 places, 3 gives degrees, minutes and seconds, and 1 uses the address text. For
    	  // textPosition 1 or 3 the location goes before the date, otherwise after it, two spaces
    	  // apart.
    	  if (style.getLocationOption() == 0)
    	  {
        	  // With a null location, options 0 and 3 add no text, and the EXIF GPS step further
        	  // down is skipped too.
        	  if (location != null)
        	  {
        		  addressText = "Lat: " + NumberFormatter.format(location.getLatitude(),5) + "  Lon: " + NumberFormatter.format(location.getLongitude(),5);
            	  if ((textPosition == 1) ||
                  (textPosition == 3))
            	  {
            		  if (!StringUtils.isEmpty(text))
            		  {
                        text = (addressText + "  " + text);
                        TextBounds b = BitmapUtils.getTextBounds(text, paint);
                        // When the joined line is at least height minus 10 pixels wide, the date
                        // alone stays as the main line and the location moves into the style's
                        // extra lines: it replaces getText() if isOutlined() was false, or follows
                        // it after a line separator if true. Both paths set isOutlined() so the
                        // layout below draws those lines, and the change stays on the caller's
                        // style. Example: with height 4000, a joined width of 3990 or more
                        // triggers the move.
                        if (b.getWidth() >= height - 10)
                        {
                       	 text = formatDate(date, style.getDateTimeFormat());
                       	 if (!style.isOutlined())
                       	 {
                              style.setText(addressText);
                              style.setOutlined(true);      			 
                       	 }
                       	 else
                       	 {
                       		 style.setText(style.getText() + LineSeparator + addressText);
                       		 style.setOutlined(true);      			 
                       	 }
                        }
            		  }
            		  else
            		  {
            			  // An empty date line takes the location alone with no width check, so a
            			  // long location is never moved to the extra lines here.
            			  text = addressText;
            		  }
            	  }
            	  else
            	  {
            		  if (!StringUtils.isEmpty(text))
            		  {
                          // Same width test and fallback as above, with the location after the
                          // date.
                          text = (text + "  " + addressText);
                          TextBounds b = BitmapUtils.getTextBounds(text, paint);
                          if (b.getWidth() >= height - 10)
                          {
                             text = formatDate(date, style.getDateTimeFormat());
                         	 if (!style.isOutlined())
                         	 {
                                style.setText(addressText);
                                style.setOutlined(true);      			 
                         	 }
                         	 else
                         	 {
                         		 style.setText(style.getText() + LineSeparator + addressText);
                         		 style.setOutlined(true);      			 
                         	 }
                          }
            		  }
            		  else
            		  {
            			  text = addressText;
            		  }
            	  }
        	  }        		  
    	  }
    	  else if (style.getLocationOption() == 3)
    	  {
        	  if (location != null)
        	  {
        		  // Same placement rules as option 0; only the text comes from formatLocation.
        		  addressText = formatLocation(location);
            	  if ((textPosition == 1) ||
                  (textPosition == 3))
            	  {
            		  if (!StringUtils.isEmpty(text))
            		  {
            			  text = (addressText + "  " + text);
            			  TextBounds b = BitmapUtils.getTextBounds(text, paint);
            			  if (b.getWidth() >= height - 10)
            			  {
            				  text = formatDate(date, style.getDateTimeFormat());
            				  if (!style.isOutlined())
            				  {
            					  style.setText(addressText);
            					  style.setOutlined(true);      			 
            				  }
            				  else
            				  {
            					  style.setText(style.getText() + LineSeparator + addressText);
            					  style.setOutlined(true);      			 
            				  }
            			  }
            		  }
            		  else
            		  {
            			  text = addressText;
            		  }
            	  }
            	  else
            	  {
            		  if (!StringUtils.isEmpty(text))
            		  {
            			  text = (text + "  " + addressText);
            			  TextBounds b = BitmapUtils.getTextBounds(text, paint);
            			  if (b.getWidth() >= height - 10)
            			  {
            				  text = formatDate(date, style.getDateTimeFormat());
            				  if (!style.isOutlined())
            				  {
            					  style.setText(addressText);
            					  style.setOutlined(true);      			 
            				  }
            				  else
            				  {
            					  style.setText(style.getText() + LineSeparator + addressText);
            					  style.setOutlined(true);      			 
            				  }
            			  }
            		  }
            		  else
            		  {
            			  text = addressText;
            		  }
            	  }
        	  }        		  
    	  }
    	  else if (style.getLocationOption() == 1)
    	  {
        	  // Here addressText is used as given and skipped when empty or equal to either
        	  // localized placeholder; any option value other than 0, 1 or 3 adds no location.
        	  if (!StringUtils.isEmpty(addressText) && !(addressText.equals(LocalizedStrings.getString(StringResources.city_name_unavailable))) && !(addressText.equals(LocalizedStrings.getString(StringResources.gps_not_available))))
        	  {
            	  if ((textPosition == 1) ||
                  (textPosition == 3))
            	  {
            		  if (!StringUtils.isEmpty(text))
            		  {
                        text = (addressText + "  " + text);
                        TextBounds b = BitmapUtils.getTextBounds(text, paint);
                        if (b.getWidth() >= height - 10)
                        {
                       	 text = formatDate(date, style.getDateTimeFormat());
                       	 if (!style.isOutlined())
                       	 {
                              style.setText(addressText);
                              style.setOutlined(true);      			 
                       	 }
                       	 else
                       	 {
                       		 style.setText(style.getText() + LineSeparator + addressText);
                       		 style.setOutlined(true);      			 
                       	 }
                        }
            		  }
            		  else
            		  {
            			  text = addressText;
            		  }
            	  }
            	  else
            	  {
            		  if (!StringUtils.isEmpty(text))
            		  {
                          text = (text + "  " + addressText);
                          TextBounds b = BitmapUtils.getTextBounds(text, paint);
                          if (b.getWidth() >= height - 10)
                          {
                             text = formatDate(date, style.getDateTimeFormat());
                         	 if (!style.isOutlined())
                         	 {
                                style.setText(addressText);
                                style.setOutlined(true);      			 
                         	 }
                         	 else
                         	 {
                         		 style.setText(style.getText() + LineSeparator + addressText);
                         		 style.setOutlined(true);      			 
                         	 }
                          }
            		  }
            		  else
            		  {
            			  text = addressText;
            		  }
            	  }
        	  }        		  
    	  }    	  
      }
      // shadowText holds the extra lines of style.getText(), and x and y their drawing positions;
      // all three stay null when isOutlined() is false, and later loops check shadowText before
      // touching x and y.
      String[] shadowText = null; 
      float[] x = null; 
      float[] y = null; 
      if (style.isOutlined())
      {
    	  shadowText = StringUtils.split(style.getText(), LineSeparator, true);
    	  if (shadowText != null)
    	  {
  	        x = new float[shadowText.length];
  	        y = new float[shadowText.length];
    	  }
      }
      
      // Size is set again now that the main line is final; only a custom size with isReduceTextSizeToFit()
      // is shrunk to fit.
      if (style.getTextSizeType() == 0)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * largeTextRatio);
      }
      else if (style.getTextSizeType() == 2)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * smallTextRatio);
      }
      else if (style.getTextSizeType() == 1)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * mediumTextRatio);
      }
      else
      {
    	  if (style.isReduceTextSizeToFit())
    	  {
    		  // fitTextSize sets the paint's size itself, starting from getTextSize() and stepping
    		  // down until the widest line fits; it runs after the location step, so it measures
    		  // any lines that step added.
    		  fitTextSize(text, paint, bitmap, style, rotate);
    	  }
    	  else
    	  {
    		  paint.setTextSize(style.getTextSize());
    	  }
      }
      
      // Colour is set only now because the border pass below switches to the border colour and
      // then back to this one.
      paint.setColor(style.getTextColor());
      TextBounds b = BitmapUtils.getTextBounds(text, paint);
      
      // p is the main line's height; an empty line has no height, so the height of "A" stands in
      // for line spacing and the automatic margin.
      int p = b.getHeight();
      if (p == 0)
      {
        p = BitmapUtils.getTextBounds("A", paint).getHeight();
      }
      int x0;
	  // The margin x0 is getPadding(), or one text height when isAutoTextMargin() is set.
	  if (!style.isAutoTextMargin())
      {
      	x0 = style.getPadding();
      }
      else 
      {
      	x0 = p;
      }
      // v, the main line's width, right-aligns that line for positions 1 and 3.
      int v = b.getWidth();
      // These defaults stand only when getStampPosition() is outside 0 to 3.
      int x1 = bitmap.getWidth() - 20;
      int y0 = bitmap.getHeight() - p - 20;

      // offsetW and offsetH shift every computed position at once: positions 2 and 3 use offsetH
      // to move the bottom-anchored block to the top, and rotations of 90 or 270 add a frame
      // shift.
      float offsetW = 0;
      float offsetH = 0;

  	  // Set only inside the four position branches, so for other positions the shift loop below
  	  // leaves x and y alone.
  	  int numLines = 0;
      if (style.isOutlined())
      {
    	  shadowText = StringUtils.split(style.getText(), LineSeparator, true);
    	  if (shadowText != null)
    	  {
  	        x = new float[shadowText.length];
  	        y = new float[shadowText.length];
    	  }
      }
  	  // getStampPosition() places the block: 0 bottom-left, 1 bottom-right, 2 top-left, 3 top-right, in
  	  // the upright frame where height is horizontal and width vertical.
  	  if (style.getStampPosition() == 0)
	  {
		  // The main baseline sits x0 above the bottom of the upright frame; each extra line goes
		  // 1.15 times its own height above the one before. Example: width 3000, x0 20, every p
		  // 100 and a non-empty date put the main line at 2980 and extra lines at 2865 and 2750.
		  y0 = width - x0;
		  if ((shadowText != null) && (shadowText.length > 0))
		  {
			  float globalY = y0;
			  numLines = shadowText.length;
			  for (int i=0; i < shadowText.length; i++)
			  {
				  b = BitmapUtils.getTextBounds(shadowText[i], paint);
				  p = b.getHeight();
				  float localX = x0;
				  // With an empty main line, the first extra line takes the main line's baseline
				  // instead of stacking above it.
				  if (!(0 == i && text.isEmpty()))
				  {
					  globalY = globalY - 1.15f * p;
				  }
				  x[i] = localX;
				  y[i] = globalY;
			  }
		  }
		  x1 = x0;
	  }
	  else if (style.getStampPosition() == 1)
	  {
		  // Right-aligned: with height 4000, x0 20 and v 900 the main line starts at 3080; each
		  // extra line is aligned by its own width below.
		  x1 = height - x0 - v;
		  y0 = width - x0;
		  if ((shadowText != null) && (shadowText.length > 0))
		  {
			  float globalY = y0;
			  numLines = shadowText.length;
			  for (int i=0; i < shadowText.length; i++)
			  {
				  b = BitmapUtils.getTextBounds(shadowText[i], paint);
				  p = b.getHeight();
				  int bW = b.getWidth();
				  float localX = height - x0 - bW;
				  if (!(0 == i && text.isEmpty()))
				  {
					  globalY = globalY - 1.15f * p;
				  }
				  x[i] = localX;
				  y[i] = globalY;
			  }
		  }
	  }
	  else if (style.getStampPosition() == 3)
	  {
		  x1 = height - x0 - v;
		  y0 = width - x0;
		  if ((shadowText != null) && (shadowText.length > 0))
		  {
			  float globalY = y0;
			  numLines = shadowText.length;
			  for (int i=0; i < shadowText.length; i++)
			  {
				  b = BitmapUtils.getTextBounds(shadowText[i], paint);
				  p = b.getHeight();
				  int bW = b.getWidth();
				  float localX = height - x0 - bW;
				  if (!(0 == i && text.isEmpty()))
				  {
					  globalY = globalY - 1.15f * p;
				  }
				  x[i] = localX;
				  y[i] = globalY;
			  }
		  }
		  // Lays out as for position 1, then offsetH lifts the block so the topmost line sits one
		  // text height below the margin; p here is the last measured extra line's height.
		  // Example: x0 20, p 100, two lines and a date move y0 to 20 + 230 + 100 = 350 and the
		  // lines to 235 and 120. With an empty date the top baseline ends at x0 + 1.15p instead.
		  if (text.isEmpty())
		  {
			  offsetH = -(y0 - x0 - 1.15f * p * numLines);
		  }
		  else
		  {
			  offsetH = -(y0 - x0 - 1.15f * p * (numLines + 1) + 0.15f * p);
		  }
	      // Moving the text down by the logo's height leaves room for the logo, which is drawn
	      // above the topmost line.
	      if (hasOverlay(style))
	      {
	    	  offsetH += style.getWatermarkBitmap().getHeight();
	      }
	  }
	  else if (style.getStampPosition() == 2)
	  {
		  // Same stacking as position 0, then the same lift to the top as position 3.
		  y0 = width - x0;
		  if ((shadowText != null) && (shadowText.length > 0))
		  {
			  float globalY = y0;
			  numLines = shadowText.length;
			  for (int i=0; i < shadowText.length; i++)
			  {
				  b = BitmapUtils.getTextBounds(shadowText[i], paint);
				  p = b.getHeight();
				  float localX = x0;
				  if (!(0 == i && text.isEmpty()))
				  {
					  globalY = globalY - 1.15f * p;
				  }
				  x[i] = localX;
				  y[i] = globalY;
			  }
		  }
		  if (text.isEmpty())
		  {
			  offsetH = -(y0 - x0 - 1.15f * p * numLines);
		  }
		  else
		  {
			  offsetH = -(y0 - x0 - 1.15f * p * (numLines + 1) + 0.15f * p);
		  }
	      if (hasOverlay(style))
	      {
	    	  offsetH += style.getWatermarkBitmap().getHeight();
	      }
		  x1 = x0;
	  }
      
      // The canvas turns about the bitmap's centre, so the upright frame (bitmap height wide,
      // bitmap width tall) is centred there too and its top-left sits at ((W-H)/2, -(W-H)/2) with
      // integer division. Example: a 4000x3000 bitmap gives offsetW 500 and offsetH -500.
      if ((rotate == 90) || (rotate == 270))
      {
    	  offsetW += (bitmap.getWidth() - bitmap.getHeight()) / 2;
    	  offsetH += -((bitmap.getWidth() - bitmap.getHeight()) / 2);
      }

      x1 += offsetW;
      y0 += offsetH;

      if ((shadowText != null) && (shadowText.length > 0))
	  {
    	  for (int i=0; i < numLines; i++)
    	  {
    		  x[i] += offsetW;
    		  y[i] += offsetH;
    	  }
	  }
      // Rotation is applied after all positions are known and before any drawing, so every draw
      // below uses upright-frame coordinates; the negative angle turns them against the
      // orientation code.
      if (rotate > 0)
      {
    	  canvas.rotate(-rotate, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
      }
      
      // This pass uses getTextBorderColor() with getTextBorderWidth() as stroke width and is drawn
      // before the fill at the same positions, so the fill covers its inner half and it outlines
      // the text.
      if (style.isUseTextBorder())
      {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(style.getTextBorderWidth());
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(style.getTextBorderColor());
        if ((shadowText != null) && (shadowText.length > 0))
    	{
      	  for (int i=0; i < shadowText.length; i++)
      	  {
      		  String outlineText = shadowText[i];
      		  BitmapUtils.getTextBounds(outlineText, paint);
      		  canvas.drawText(outlineText, x[i], y[i], paint);
      	  }
    	}
        // The main line gets its outline too, at the same x1 and y0 as its fill.
        canvas.drawText(text, x1, y0, paint);
        // back to the fill in the text colour for the pass below
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getTextColor());
      }
      // Fill pass for the extra lines, then the main line; drawing an empty main line puts nothing
      // on the canvas.
      if ((shadowText != null) && (shadowText.length > 0))
	  {
    	  for (int i=0; i < shadowText.length; i++)
    	  {
    		  String outlineText = shadowText[i];
    		  BitmapUtils.getTextBounds(outlineText, paint);
    		  canvas.drawText(outlineText, x[i], y[i], paint);
    	  }
	  }
      canvas.drawText(text, x1, y0, paint);
      // The logo's bottom sits 1.15 line heights above the topmost extra line when extra-line
      // positions exist, otherwise above the main line, or on its baseline when it is empty. y and
      // y0 already include offsetH, and for positions outside 0 to 3 xW stays 0.
      if (hasOverlay(style))
      {      
          Bitmap watermarkBitmap = style.getWatermarkBitmap();
          float xW = 0;
          float yW = 0;
          if (y != null)
          { 
        	  yW = y[(y.length - 1)] - 1.15f * p - watermarkBitmap.getHeight();
          }
          else
          {
              if (text.isEmpty())
              { 
            	  yW = y0 - watermarkBitmap.getHeight();
              }
              else
              {
            	  yW = y0 - 1.15f * p - watermarkBitmap.getHeight();              
              }
          }
    	  if (style.getStampPosition() == 0)
    	  {
    		  xW = x1;
    	  }
    	  else if (style.getStampPosition() == 1)
    	  {
    		  // Right-aligned by the logo's own width; offsetW is added here because height and x0
    		  // carry no offset.
    		  xW = height - x0 - watermarkBitmap.getWidth() + offsetW;
    	  }
    	  else if (style.getStampPosition() == 3)
    	  {
    		  xW = height - x0 - watermarkBitmap.getWidth() + offsetW;
    	  }
    	  else if (style.getStampPosition() == 2)
    	  {
    		  xW = x1;
    	  }
          
          canvas.drawBitmap(watermarkBitmap, xW, yW, paint);
      }
      // getDirectory() is used as the path of the output file itself; this JPEG write at quality
      // 95 is the one step whose IOException reaches the caller.
      File outputFile = new File(style.getDirectory());
      try (OutputStream os = new FileOutputStream(outputFile)) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
        os.flush();
      }
      // After recycling, the caller's bitmap can no longer be drawn or read.
      if (!bitmap.isRecycled())
      {
    	  bitmap.recycle();
      }
      File from = new File(style.getDirectory());
      // The rewritten copy goes to the same path with "temp.jpg" appended, so a.jpg becomes
      // a.jpgtemp.jpg, and later takes the file's place.
      File into = new File(style.getDirectory() + "temp.jpg");
      OutputStream fos = null;
      try
      {
        // The metadata is cast to JpegImageMetadata; with no metadata or no EXIF block an empty
        // TiffOutputSet is used, so the fields below can still be added.
        JpegImageMetadata jpegContainer = (JpegImageMetadata)Sanselan.getMetadata(from);
        TiffImageMetadata jpegImageMetadata = null;
        TiffOutputSet exif = null;
        if (null != jpegContainer)
          jpegImageMetadata = jpegContainer.getExif();
        if (null != jpegImageMetadata)
          exif = jpegImageMetadata.getOutputSet();
        if (null == exif)
          exif = new TiffOutputSet();
        // The raw getDateText() string is stored here, not the formatted date.
        // Sanselan 0.97's TiffOutputField.create refuses text for EXIF tags and keeps one character
        // of it for others, so text fields are built from their bytes.
        byte[] dateText = ExifTagConstants.FIELD_TYPE_ASCII.writeData(style.getDateText(), exif.byteOrder);
        TiffOutputField dateTimeOriginalField = new TiffOutputField(ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL, ExifTagConstants.FIELD_TYPE_ASCII, dateText.length, dateText);
        TiffOutputDirectory exifParams = exif.getOrCreateExifDirectory();
        // Removing before adding keeps a single copy of the tag when the file already has one.
        exifParams.removeField(ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL);
        exifParams.add(dateTimeOriginalField);
        
        // Orientation belongs in the root directory, where ExifInterface reads it below; in the EXIF
        // directory ExifInterface misses it and its rewrite drops the fields it does not know.
        exif.getOrCreateRootDirectory().removeField(ExifTagConstants.EXIF_TAG_ORIENTATION);
        exif.getOrCreateRootDirectory().add(TiffOutputField.create(ExifTagConstants.EXIF_TAG_ORIENTATION, exif.byteOrder, Integer.valueOf(style.getOrientation())));
        // isOutlined() may have been set by the location step, so a location overflow also enables
        // this description; it is written only when TimestampSettings.getExifText() is non-empty.
        if (style.isOutlined())
        {
          if (!StringUtils.isEmpty(TimestampSettings.getExifText()))
            {
        	  exifParams.removeField(ExifTagConstants.EXIF_TAG_IMAGE_DESCRIPTION);
        	  byte[] exifText = ExifTagConstants.FIELD_TYPE_ASCII.writeData(TimestampSettings.getExifText(), exif.byteOrder);
        	  exifParams.add(new TiffOutputField(ExifTagConstants.EXIF_TAG_IMAGE_DESCRIPTION, ExifTagConstants.FIELD_TYPE_ASCII, exifText.length, exifText));        	
            }
        }
        if (style.isIncludeLocation())
        {
          if (location != null)
          {
        	  // Longitude is passed first, then latitude; location is stored only when isIncludeLocation()
        	  // is set, as for the stamped text.
        	  exif.setGPSInDegrees(location.getLongitude(), location.getLatitude());
          }
        }
        // The buffered stream wraps the file stream and is the only one closed; closing it closes
        // the file stream too.
        fos = new FileOutputStream(into);
        fos = new BufferedOutputStream(fos);

        // Copies the image data of the saved file and writes it with the new EXIF set into the
        // temp file.
        new ExifRewriter().updateExifMetadataLossless(from, fos, exif);

        fos.close();
        // Clearing fos after a successful close keeps the finally block from closing it again.
        fos = null;

        // The saved file is deleted and the temp file renamed onto its path, so ExifInterface
        // below reads the rewritten file.
        from.delete();
        into.renameTo(from);
        // Re-read with ExifInterface to check the orientation just written through Sanselan.
        ExifInterface oldexif = new ExifInterface(style.getDirectory());
        boolean doWrite = false;
        String str = oldexif.getAttribute("Orientation");
        // Orientation is rewritten only when missing or different from getOrientation(); a non-numeric
        // value makes parseInt throw into the catch below.
        if ((StringUtils.isEmpty(str)) || (style.getOrientation() != Integer.parseInt(str)))
        {
          doWrite = true;
          str = style.getOrientation()+"";
          oldexif.setAttribute("Orientation", str);
        }
        if (doWrite) {
          oldexif.saveAttributes();
        }
        // With isDirectoryUri() set the finished file is copied to the stream from getContentResolver() and
        // then deleted, so only the copy remains.
        if (style.isDirectoryUri())
        {
      	  // The Uri from getOutputDocument() is opened through getContentResolver() and the file
      	  // copied into it 1024 bytes at a time; read returns -1 at the end, which stops the loop.
      	  DocumentFile folder = style.getOutputDocument();
      	  
      	  try (OutputStream os2 = style.getContentResolver().openOutputStream(folder.getUri());
      	       InputStream is = new FileInputStream(from)) {

      		  byte[] buffer = new byte[1024];

      		  int read = 0;

      		  while ((read = is.read(buffer)) > 0) 
      		  {
      			  os2.write(buffer, 0, read);
      		  }
      	  }
      	  from.delete();
        }
      } catch (Exception e) {
        // Exceptions from any step after the JPEG write end here and are only printed, so the
        // method still returns normally.
        e.printStackTrace();
      } finally {
        // Closes the temp-file stream when an exception came between opening and closing it.
        if (fos != null)
          try { fos.close(); } catch (IOException ignore) {
          }
      }
    }
    
    /**
     * Picks a text size at which the widest of the main line and the extra lines is narrower than
     * height minus x0, stepping down by 2 while the size is above 5. Example: starting at 10 and
     * never fitting, it tries 8, 6 and 4 and stops at 4.
     */
    private static void fitTextSize(String text, Paint paint, Bitmap bitmap, WatermarkStyle style, int rotate)
    {
        String LineSeparator = System.getProperty("line.separator");
        if (LineSeparator == null)
        {
          //on android use this
      	LineSeparator = "\n";
        }

        String[] shadowText = null;

        if (style.isOutlined())
        {
      	  shadowText = StringUtils.split(style.getText(), LineSeparator, true);
        }

        int height = 0;
        
        // Only the horizontal extent matters here, taken the same way as in stampPhoto.
        if ((rotate == 0) || (rotate == 180))
        {
        	height = bitmap.getWidth();
        }
        else
        {
        	height = bitmap.getHeight();
        }
      // Starting size; from stampPhoto only the custom branch is reached, so the search begins at
      // getTextSize().
      if (style.getTextSizeType() == 0)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * largeTextRatio);
      }
      else if (style.getTextSizeType() == 2)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * smallTextRatio);
      }
      else if (style.getTextSizeType() == 1)
      {
      	paint.setTextSize(((bitmap.getWidth() + bitmap.getHeight()) / 2.0F) * mediumTextRatio);
      }
      else
      {
     	paint.setTextSize(style.getTextSize());
      }
         
      while (paint.getTextSize() > 5)
      {
        TextBounds b = BitmapUtils.getTextBounds(text, paint);
    
        int p = b.getHeight();
        if (p == 0)
        {
          p = BitmapUtils.getTextBounds("A", paint).getHeight();
        }
        int x0;
  	  if (!style.isAutoTextMargin())
        {
        	x0 = style.getPadding();
        }
        else 
        {
        	// x0 follows the current size when isAutoTextMargin() is set, so it is measured again each
        	// step.
        	x0 = p;
        }
        int v = b.getWidth();
        
        //take the width of the widest of the main text and the outlined lines
        if ((shadowText != null) && (shadowText.length > 0))
        {
      	  int maxW = v;
      	  for (int i=0; i < shadowText.length; i++)
      	  {
      		  String outlineText = shadowText[i];
      		  TextBounds bounds = BitmapUtils.getTextBounds(outlineText, paint);
      		  if (bounds.getWidth() > maxW)
      		  {
      			  maxW = bounds.getWidth();
      		  }
      	  }
      	  v = maxW;
        }

        // Fits once the width leaves one margin x0 free: with height 4000 and x0 20, a width of
        // 3979 fits and 3980 shrinks the size.
        if (v < height - x0)
        {
          break;
        }
        paint.setTextSize(paint.getTextSize() - 2.0F);
      }
    }
    
  /**
   * True only with isAddLogo() set and a non-null watermark bitmap.
   */
  private static boolean hasOverlay(WatermarkStyle style)
  {
    return style.isAddLogo() && style.getWatermarkBitmap() != null;
  }
}
