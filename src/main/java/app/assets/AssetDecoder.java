package app.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.c.Billing;
import com.s.ei.SaaS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class AssetDecoder {

  public static WeakReference assets;

  private static native void enableNative();

  private static byte[] readAssetBytes(String fileName) {
    /** Reads an asset entirely into memory.
     *
     *   Returns the asset data as a byte array (null on I/O failure).
     */
    InputStream assetStream = null;
    try {

      assetStream = ((AssetManager)assets.get()).open(fileName, AssetManager.ACCESS_BUFFER);
      final byte[] buffer = new byte[65536];
      int readBytes = 0;
      final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      while(true) {
        try {
          Object[] args = new Object[3];
          args[2] = 65536;
          args[1] = 0;
          args[0] = buffer;
          int nameLength = View.MeasureSpec.getSize(0) + 4;
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          byte nameShift = (byte) (40 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
          Object[] methodName = new Object[1];
          decode("", nameLength, nameShift, methodName);
          String name = (String) methodName[0];
          Class[] parameterTypes = new Class[3];
          parameterTypes[0] = byte[].class;
          parameterTypes[2] = parameterTypes[1] = int.class;
          readBytes = (Integer) InputStream.class.getMethod(name, parameterTypes).invoke(assetStream, args);
        } catch (Throwable t) {
          // Reflection wraps the real failure; rethrow the underlying cause
          Throwable cause = t.getCause();
          if (cause != null) {
            throw rethrow(cause);
          }
          throw rethrow(t);
        }
        if (readBytes <= 0)
          break;
        byteStream.write(buffer, 0, readBytes);
      }
      return byteStream.toByteArray();

    } catch (IOException e) {

      return null;

    } finally {

      if (assetStream != null) {
        try {
          assetStream.close();
        } catch (IOException e) {
          // I/O failures while releasing the stream are ignored
        }
      }
    }
  }
  
  public static char[] alphabet = {};
  
  public static char key = '\u6aa8';
  
  public static void decode(final String encoded, final int length, final byte shift, Object[] result) {
        char[] data = encoded != null ? encoded.toCharArray() : null;
        SaaS device = new SaaS();
        char[] map = alphabet;
        Class intType = int.class;

        if (map != null) {
            int mapLength = map.length;
            char[] swap = new char[mapLength];
            for (int i = 0; i < mapLength; i++) {
                char mapped;
                try {
                    Object[] args = {(int) map[i]};
                    Object method = Billing.Build(1527046029);
                    if (method == null) {
                        int arg0 = 63 - (byte) KeyEvent.getModifierMetaStateMask();
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = Billing.As(arg0,
                                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                Gravity.getAbsoluteGravity(0, 0) + 3008, -261835448, false, "", new Class[]{intType});
                    }
                    mapped = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(t);
                }
                swap[i] = mapped;
            }
            map = swap;
        }

        char le;
        try {
            Object[] args = {(int) key};
            Object method = Billing.Build(1527046029);
            le = (Character) ((Method) (method == null
                    ? Billing.As(64 - Color.blue(0), (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 3008, -261835448, false, "",
                    new Class[]{intType}) : method)).invoke(null, args);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(t);
        }

        char[] swapArray = new char[length];
        int swapy;
        if (length % 2 != 0) {
            swapy = length - 1;
            swapArray[swapy] = (char) (data[swapy] - shift);
        } else {
            swapy = length;
        }
        if (swapy > 1) {
            device.Billing = 0;
            while (true) {
                int position = device.Billing;
                if (position >= swapy) {
                    break;
                }
                char first = data[position];
                device.As = first;
                char second = data[position + 1];
                device.Dashboard = second;
                if (first == second) {
                    swapArray[position] = (char) (first - shift);
                    position++;
                    swapArray[position] = (char) (second - shift);
                } else {
                    int rowCheck;
                    try {
                        Object[] args = new Object[13];
                        args[12] = device;
                        args[11] = (int) le;
                        args[10] = device;
                        args[9] = device;
                        args[8] = (int) le;
                        args[7] = device;
                        args[6] = device;
                        args[5] = (int) le;
                        args[4] = device;
                        args[3] = device;
                        args[2] = (int) le;
                        args[1] = device;
                        args[0] = device;
                        Object method = Billing.Build(-1535944664);
                        if (method == null) {
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int arg0 = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 34;
                            float pointLength = PointF.length(0.0F, 0.0F);
                            char arg1 = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            int arg2 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 21427;
                            Class[] parameterTypes = new Class[13];
                            parameterTypes[0] = Object.class;
                            parameterTypes[1] = Object.class;
                            Class<Integer> intClass = int.class;
                            parameterTypes[2] = intClass;
                            parameterTypes[3] = Object.class;
                            parameterTypes[4] = Object.class;
                            parameterTypes[5] = intClass;
                            parameterTypes[6] = Object.class;
                            parameterTypes[7] = Object.class;
                            parameterTypes[8] = intClass;
                            parameterTypes[9] = Object.class;
                            parameterTypes[10] = Object.class;
                            parameterTypes[11] = intClass;
                            parameterTypes[12] = Object.class;
                            method = Billing.As(arg0, arg1, arg2, 252916461, false, "", parameterTypes);
                        }
                        rowCheck = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(t);
                    }
                    int column = device.Terminal;
                    if (rowCheck == column) {
                        int firstIndex;
                        try {
                            Object[] args = new Object[11];
                            args[10] = device;
                            args[9] = (int) le;
                            args[8] = device;
                            args[7] = (int) le;
                            args[6] = (int) le;
                            args[5] = device;
                            args[4] = device;
                            args[3] = (int) le;
                            args[2] = (int) le;
                            args[1] = device;
                            args[0] = device;
                            Object method = Billing.Build(-257572157);
                            if (method == null) {
                                int arg0 = 23 - (ViewConfiguration.getTapTimeout() >> 16);
                                char arg1 = (char) TextUtils.getOffsetBefore("", 0);
                                long realtime = SystemClock.elapsedRealtimeNanos();
                                int arg2 = 57598 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
                                Class[] parameterTypes = new Class[11];
                                parameterTypes[0] = Object.class;
                                parameterTypes[1] = Object.class;
                                Class<Integer> intClass = int.class;
                                parameterTypes[2] = intClass;
                                parameterTypes[3] = intClass;
                                parameterTypes[4] = Object.class;
                                parameterTypes[5] = Object.class;
                                parameterTypes[6] = intClass;
                                parameterTypes[7] = intClass;
                                parameterTypes[8] = Object.class;
                                parameterTypes[9] = intClass;
                                parameterTypes[10] = Object.class;
                                method = Billing.As(arg0, arg1, arg2, 1539680262, false, "", parameterTypes);
                            }
                            firstIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(t);
                        }
                        int secondIndex = device.Connect * le + device.Terminal;
                        int target = device.Billing;
                        swapArray[target] = map[firstIndex];
                        swapArray[target + 1] = map[secondIndex];
                    } else {
                        int firstRow = device.Build;
                        int secondRow = device.Connect;
                        if (firstRow == secondRow) {
                            int firstColumn = device.You = (device.You + le - 1) % le;
                            int secondColumn = device.Terminal = (column + le - 1) % le;
                            int target = device.Billing;
                            swapArray[target] = map[firstRow * le + firstColumn];
                            swapArray[target + 1] = map[secondRow * le + secondColumn];
                        } else {
                            int secondIndex = secondRow * le + device.You;
                            int target = device.Billing;
                            swapArray[target] = map[firstRow * le + column];
                            swapArray[target + 1] = map[secondIndex];
                        }
                    }
                }
                device.Billing += 2;
            }
        }
        for (int j = 0; j < length; ++j) {
            swapArray[j] ^= 0x359a;
        }
        result[0] = new String(swapArray);
	}


    private static int findNearestVersion(String fileName, int version, int compat) {
        /** Finds the nearest version for an asset file.
         *
         *   Returns the nearest version (0 => not found).
         */

        try {

            final String arg1 = fileName.substring(0, fileName.lastIndexOf('/'));
            final String arg2 = fileName.substring(fileName.lastIndexOf('/') + 1);
            final String[] files = ((AssetManager)assets.get()).list("" + arg1);
            final int len = arg2.length();
            int below = 0;
            int above = 0;
            for (int idx = 0; idx < files.length; idx++) {
                if (files[idx].startsWith(arg2)) {
                    try {
                        int current = Integer.parseInt(files[idx].substring(len));
                        if (current == version) return version;
                        if (current < version && current > below) below = current;
                        if (current > version && (above == 0 || current < above)) above = current;
                    } catch (NumberFormatException e) {}
                }
            }

            if ((compat & 1) == 0) below = 0;
            if ((compat & 2) == 0) above = 0;

            if (below != 0) {
                if (above == 0 || (version - below) <= (above - version)) return below;
            } else if (above == 0) return 0;
            return above;

        } catch (IOException e) {

            return 0;

        }
    }

    private static int readAssetInt(String fileName) {
        /** Opens an asset and returns the integer produced by a reflectively resolved
         *   call on its stream.
         *
         *   Returns 0 on I/O failure.
         */
        InputStream assetStream = null;
        try {

            int result;

            assetStream = ((AssetManager)assets.get()).open(fileName, AssetManager.ACCESS_BUFFER);
            
            try {
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int nameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 10;
                byte nameShift = (byte) (TextUtils.indexOf("", "") + 65);
                Object[] methodName = new Object[1];
                decode("", nameLength, nameShift, methodName);
                result = (Integer) InputStream.class.getMethod((String) methodName[0], (Class[]) null)
                        .invoke(assetStream, (Object[]) null);
            } catch (Throwable t) {
                Throwable t2 = t.getCause();
                if (t2 != null) throw rethrow(t2);
                throw rethrow(t);
            }

            return result;

        } catch (IOException e) {

            return 0;

        } finally {

            if (assetStream != null) {
                try {
                    int nameLength = View.getDefaultSize(0, 0) + 5;
                    byte nameShift = (byte) (37 - (ViewConfiguration.getTouchSlop() >> 8));
                    Object[] methodName = new Object[1];
                    decode("", nameLength, nameShift, methodName);
                    InputStream.class.getMethod((String) methodName[0], (Class[]) null)
                            .invoke(assetStream, (Object[]) null);
                } catch (Throwable t) {
                    // I/O failures while releasing the stream are ignored
                    Throwable t2 = t.getCause();
                    Throwable actual = t2 != null ? t2 : t;
                    if (!(actual instanceof IOException)) throw rethrow(actual);
                }
            }
        }
    }

    public static void initialize(Context context) {
        /** Initialise the decoder and establish links to native code.
         */
        assets = new WeakReference<>(context.getAssets());
        AssetInitializer.initialize(context);
        enableNative();
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
