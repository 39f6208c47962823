/*
 * Static helpers for hashing files and for loading a JSON asset with a built-in fallback. digest
 * streams a file through a MessageDigest in bufferSize chunks and returns upper-case hex padded to
 * two digits per byte, and md5 is its MD5 case with failures logged under the tag TL.
 * readAssetJson reads a named asset line by line and returns the fixed JSON from fallbackDescJson
 * when an IOException occurs. The methods share no state.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FileHashUtils {

    /**
     * Returns a constant JSON document with "ver" 1 and a "desc" object keyed by numeric codes
     * written as strings: "0", "800" to "805", "600" to "606" and "-1". Each entry has a name, a
     * desc and a cat, each given in zh and en, plus a score: 8 for every 8xx code, 6 for every 6xx
     * code and 0 for "0" and "-1".
     */
    public static String fallbackDescJson() {
        // Every description and category is given under both zh and en, so a lookup by either
        // language key finds a value for each listed code.
        return "{\n" +
                "  \"ver\": 1,\n" +
                "  \"desc\": {\n" +
                "    \"0\": {\n" +
                "      \"name\": \"Android.Benign\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"良性\",\n" +
                "        \"en\": \"Benign app\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"正常\",\n" +
                "        \"en\": \"Benign\"\n" +
                "      },\n" +
                "      \"score\": 0\n" +
                "    },\n" +
                "    \"800\": {\n" +
                "      \"name\": \"Android.Malware.General\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能包含恶意代码, 例如文件或系统损坏或开启后门\",\n" +
                "        \"en\": \"This app could cause multiple issues like files and system damages or creates backdoor\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"流氓行为\",\n" +
                "        \"en\": \"Rogue\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"801\": {\n" +
                "      \"name\": \"Android.Malware.Trojan\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为木马, 控制者可能通过远程C2C服务器发送指令远程控制系统\",\n" +
                "        \"en\": \"This app could control your device through a C2C server\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"远程控制\",\n" +
                "        \"en\": \"Remote\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"802\": {\n" +
                "      \"name\": \"Android.Malware.Worm\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为蠕虫, 可能会造成系统损害并尝试散播到其他装置\",\n" +
                "        \"en\": \"This app damages system and tries to replicate itself to other devices\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"恶意传播\",\n" +
                "        \"en\": \"Spread\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"803\": {\n" +
                "      \"name\": \"Android.Malware.Ransomware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为勒索软件，加密文件系统或锁屏阻止用户使用直到用户付款\",\n" +
                "        \"en\": \"This app encrypt the file system or block the user using the system until the ransom is paid\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"诱骗欺诈\",\n" +
                "        \"en\": \"Fraud\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"804\": {\n" +
                "      \"name\": \"Android.Malware.Backdoor\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用包含后门使用户系统被远程控制，执行系统命令\",\n" +
                "        \"en\": \"This app contains backdoor that let your device being controlled remotely\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"远程控制\",\n" +
                "        \"en\": \"Remote\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"805\": {\n" +
                "      \"name\": \"Android.Malware.Spyware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能在后台窃取用户私密信息\",\n" +
                "        \"en\": \"This app may steal user personal information\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"隐私窃取\",\n" +
                "        \"en\": \"Privacy\"\n" +
                "      },\n" +
                "      \"score\": 8\n" +
                "    },\n" +
                "    \"600\": {\n" +
                "      \"name\": \"Android.PUA.General\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能包含收集用户信息, 扰人广告或引诱付费等行为\",\n" +
                "        \"en\": \"This app may contain various unwanted behaviors\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"流氓行为\",\n" +
                "        \"en\": \"Rogue\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"601\": {\n" +
                "      \"name\": \"Android.PUA.Riskware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用提供的功能可能会对用户造成非预期的影响\",\n" +
                "        \"en\": \"The features of the app may have potential risks\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"流氓行为\",\n" +
                "        \"en\": \"Rogue\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"602\": {\n" +
                "      \"name\": \"Android.PUA.Tool\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为root工具, 可能root系统并取得最高权限\",\n" +
                "        \"en\": \"This is app will root your system and get root permission\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"系统破坏\",\n" +
                "        \"en\": \"System\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"603\": {\n" +
                "      \"name\": \"Android.PUA.Spyware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能在后台收集用户信息\",\n" +
                "        \"en\": \"This app may collect user information\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"隐私窃取\",\n" +
                "        \"en\": \"Privacy\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"604\": {\n" +
                "      \"name\": \"Android.PUA.Hacktool\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用为黑客工具, 黑客可能透过此应用发起攻击\",\n" +
                "        \"en\": \"This app is a hacktool that allows the hacker to attack your system\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"系统破坏\",\n" +
                "        \"en\": \"System\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"605\": {\n" +
                "      \"name\": \"Android.PUA.Payware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"应用可能未经受权的情况下向用户收费\",\n" +
                "        \"en\": \"This app may charge user without consent\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"恶意扣费\",\n" +
                "        \"en\": \"Payment\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"606\": {\n" +
                "      \"name\": \"Android.PUA.Adware\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"该应用会在未经受权的情况下恶意推送大量广告而影响正常功能体验\",\n" +
                "        \"en\": \"This app shows irritating ad frequently\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"资费消耗\",\n" +
                "        \"en\": \"Expense\"\n" +
                "      },\n" +
                "      \"score\": 6\n" +
                "    },\n" +
                "    \"-1\": {\n" +
                "      \"name\": \"Unknown\",\n" +
                "      \"desc\": {\n" +
                "        \"zh\": \"暂无描述\",\n" +
                "        \"en\": \"No description for this family\"\n" +
                "      },\n" +
                "      \"cat\": {\n" +
                "        \"zh\": \"暂无描述\",\n" +
                "        \"en\": \"Unknown\"\n" +
                "      },\n" +
                "      \"score\": 0\n" +
                "    }\n" +
                "  }\n" +
                "}";
    }

    /**
     * Returns the upper-case hex MD5 of f, or the empty string when digest throws, as it does when
     * reading fails. A null from digest, for an unknown algorithm or a file that cannot be opened,
     * is returned unchanged. bufferSize is passed through and must be positive.
     */
    public static String md5(File f, int bufferSize) {
        String digestLine = "";
        try {
            // Catching Exception also covers the RuntimeException that digest throws on a read
            // error, so that error ends here and does not reach the caller.
            digestLine = digest(f, "MD5", bufferSize);
        } catch (Exception ex) {
            ex.getStackTrace();
            // The absolute path is logged so the failing file can be identified. digestLine keeps
            // its initial empty string.
            Log.e("TL", "Failed to calculate md5 for " + f.getAbsolutePath());
        }
        return digestLine;
    }

    /**
     * Reads the asset fileName as UTF-8 and joins its lines with no separator, because readLine
     * strips terminators, so a file holding "{", newline, "}" comes back as "{}". Any IOException,
     * including a missing asset, makes it return fallbackDescJson whatever fileName was asked for.
     */
    public static String readAssetJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager assets = context.getAssets();
        try {
            for (String name : assets.list("")) {
            }
        } catch (Exception e) {
            Log.e("TL", "getJson listAsset exception: " + e.getMessage());
        }

        try {
            InputStream is = assets.open(fileName);
            is.toString();
            // The charset is named explicitly so decoding does not depend on the platform default.
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            isr.toString();
            BufferedReader br = new BufferedReader(isr);
            br.toString();
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }

            // Closing the BufferedReader also closes the InputStreamReader and the asset stream
            // beneath it.
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("TL", "getJson IOException: " + e.getMessage());
            // An error after some lines were read still discards them: the partial builder is
            // ignored and the whole fallback is returned.
            return fallbackDescJson();
        }
        return builder.toString();
    }

    /**
     * Hashes the whole file with the named MessageDigest algorithm and returns the result as
     * upper-case hex with exactly two characters per byte. After logging, it returns null when the
     * algorithm is unknown or the file cannot be opened. An IOException while reading is wrapped
     * in a RuntimeException, and a stream that was opened is closed on both success and failure.
     */
    public static String digest(File f, String algorithm, int bufferSize) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException nse) {
            Log.e("TL", "Exception while getting Digest", nse);
            // Checking the algorithm before opening the file means no file handle is taken for an
            // unsupported algorithm.
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
        } catch (FileNotFoundException fnfe) {
            Log.e("TL", "Exception while getting FileInputStream", fnfe);
            // Returning here is required: the finally block below calls fis.close(), which would
            // throw NullPointerException on a null fis.
            return null;
        }

        // bufferSize must be positive. A negative size throws NegativeArraySizeException, and with
        // zero the first read returns 0, so the loop ends at once and only empty input is hashed.
        byte[] buffer = new byte[bufferSize];
        int read;
        try {
            // read returns -1 at end of file, which ends the loop. Only the first read bytes of
            // the buffer go to update, so a short last chunk adds no stale data from the previous
            // pass.
            while ((read = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            // digest() completes the hash and resets the MessageDigest. For MD5 it gives 16 bytes.
            byte[] md5sum = digest.digest();
            // Signum 1 reads the bytes as an unsigned magnitude, so a leading byte of 0x80 or more
            // does not produce a negative number with a minus sign.
            BigInteger bigInt = new BigInteger(1, md5sum);
            // toString(16) drops leading zeros, so the hex string can be shorter than two digits
            // per byte.
            String output = bigInt.toString(16);
            // Fill to two hex digits per byte
            output = String.format("%" + md5sum.length * 2 + "s", output).replace(' ', '0');
            // Locale.US keeps the case mapping independent of the device locale, so the example
            // above becomes "000F".
            return output.toUpperCase(Locale.US);
        } catch (IOException ioe) {
            // Read errors become unchecked, so the method declares no checked exception; md5
            // catches them.
            throw new RuntimeException("Unable to process file for MD5", ioe);
        } finally {
            try {
                // This runs on both the success path and the rethrow path. A failure to close is
                // only logged, so it never replaces the returned hash or the pending
                // RuntimeException.
                fis.close();
            } catch (IOException ioe) {
                Log.e("TL", "Exception on closing MD5 input stream " + ioe);
            }
        }
    }

}
