package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Sharing: short codes for long share links (kept per running stand-in) and the mini-program code
 * image of a page and scene, drawn here as a QR code of "page?scene=..." (a stand-in for the
 * WeChat code service).
 */
final class Shares {
    /** The short codes of each running stand-in, to their links. */
    private static final Map<State, Map<String, String>> SHORT = new WeakHashMap<>();

    private Shares() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("page/shorturlget", Shares::shortUrl);
        routes.put("weixin/wxacodeunlimitget", Shares::code);
    }

    private static Map<String, String> codes(State state) {
        synchronized (SHORT) {
            return SHORT.computeIfAbsent(state, s -> new HashMap<>());
        }
    }

    /** ShortURLGet: URL (the encoded link); Result is its short code, the same code for the same link. */
    private static Object shortUrl(Call c) {
        String url = c.param("URL");
        if (url.isEmpty()) throw new BackendServer.Failure("缺少链接");
        Map<String, String> codes = codes(c.state);
        synchronized (codes) {
            for (Map.Entry<String, String> e : codes.entrySet()) if (e.getValue().equals(url)) return e.getKey();
            String code = State.md5(url + codes.size()).substring(0, 8);
            codes.put(code, url);
            return code;
        }
    }

    /** WXAcodeunlimitGet: Page, Scene ("shorturl=code" or the encoded link), Width; Result is the PNG in base64. */
    private static Object code(Call c) {
        String scene = c.param("Scene");
        if (scene.startsWith("shorturl=")) {
            Map<String, String> codes = codes(c.state);
            synchronized (codes) {
                if (!codes.containsKey(scene.substring(9))) throw new BackendServer.Failure("短链接不存在");
            }
        }
        int width = Math.max(100, Math.min(1280, c.intParam("Width", 430)));
        try {
            BitMatrix m = new QRCodeWriter().encode(c.param("Page") + "?scene=" + scene, BarcodeFormat.QR_CODE, width, width);
            BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < width; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (WriterException e) {
            throw new BackendServer.Failure("二维码生成失败");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
