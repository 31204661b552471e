package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.imageio.ImageIO;

/** GET files: the bootstrap config, pagejs/<id>.js page content, placeholder images and plain H5 pages. */
final class Pages {
    record File(int status, String type, byte[] body) {
    }

    static final String BOOTSTRAP = "appupdate/android/version_android20200207.txt";
    private static final String PRODUCT_LINK = "view/page/productdetail.html?productid=";

    private final State state;

    Pages(State state) {
        this.state = state;
    }

    File get(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.equals(BOOTSTRAP)) return text("text/plain", BackendServer.GSON.toJson(bootstrap()));
        if (lower.startsWith("pagejs/") && lower.endsWith(".js")) {
            Map<String, Object> page = page(path.substring(7, path.length() - 3));
            if (page == null) return new File(404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
            return text("application/javascript", "var pagedata=" + BackendServer.GSON.toJson(page));
        }
        if (Images.stored(state, path) != null) return new File(200, "image/jpeg", Images.stored(state, path));
        if (lower.startsWith("img/")) return new File(200, "image/png", placeholderPng(path));
        String name = path.replace("&", "&amp;").replace("<", "&lt;");
        return text("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h3>" + name + "</h3><p>本页由后端替身提供。</p></body></html>");
    }

    /** The seed's "update" values; the three base URLs name this server, so the app talks to it only. */
    private JsonObject bootstrap() {
        JsonObject config = new JsonObject();
        config.addProperty("VERSIONNUMBER", 0);
        config.addProperty("DOWNURL", "");
        state.update.entrySet().forEach(e -> config.add(e.getKey(), e.getValue()));
        config.addProperty("APIURL", state.baseUrl);
        config.addProperty("JSURL", state.baseUrl);
        config.addProperty("HTMLURL", state.baseUrl);
        return config;
    }

    /**
     * Page ids: 1908050002<store> home, 1908050008<store> product detail, 1908050007 mine,
     * 1908050005 pay result, 1908050003<key> the campaign page "key" of the seed.
     */
    private Map<String, Object> page(String id) {
        String template, store = "";
        if (id.startsWith("1908050002") || id.startsWith("1908050008")) {
            store = id.substring(10);
            if (state.store(store) == null && !(store.isEmpty() && id.startsWith("1908050008"))) return null;
            template = id.startsWith("1908050002") ? "home" : "detail";
        } else if (id.equals("1908050007")) {
            template = "mine";
        } else if (id.equals("1908050005")) {
            template = "payresult";
        } else if (id.startsWith("1908050003")) {
            template = id.substring(10);
        } else {
            return null;
        }
        JsonElement seed = state.pages.get(template);
        return seed == null ? null : build(seed.getAsJsonObject(), store);
    }

    /** A JsResponse: {PageName, MainSupplierID, SupplierName, SupplierAddr, ProductIDs, PromotionIDs, ..., PageContent}. */
    private Map<String, Object> build(JsonObject seed, String storeId) {
        State.Store store = state.store(storeId);
        Set<String> productIds = new LinkedHashSet<>(), promotionIds = new LinkedHashSet<>();
        List<Map<String, Object>> content = new ArrayList<>();
        JsonArray blocks = seed.getAsJsonArray("blocks");
        for (int i = 0; i < blocks.size(); i++) {
            JsonObject block = blocks.get(i).getAsJsonObject();
            List<Map<String, Object>> details = new ArrayList<>();
            JsonArray items = block.getAsJsonArray("items");
            for (int j = 0; j < items.size(); j++) {
                JsonObject item = items.get(j).getAsJsonObject();
                Map<String, Object> d = new LinkedHashMap<>();
                State.Product p = state.products.get(str(item, "product"));
                String link = str(item, "link");
                d.put("Title", p != null ? p.name : str(item, "title"));
                d.put("LinkURL", p != null ? state.baseUrl + PRODUCT_LINK + p.id + "&supplierid=" + (store == null ? "" : store.id)
                        : link.startsWith("view/") ? state.baseUrl + link : link);
                d.put("ProductID", p != null ? p.id : "");
                d.put("ProductName", p != null ? p.name : "");
                d.put("ProductImageURL", p != null ? state.img(p.img) : "");
                d.put("PromotionID", p != null && p.promotion != null ? p.promotion.id : str(item, "promotion"));
                d.put("BackgroundImageURL", state.img(str(item, "img")));
                d.put("BackgroundColor", "");
                d.put("Height", 0);
                d.put("ClientType", item.has("client") ? str(item, "client") : "A");
                d.put("OrderID", j + 1);
                d.put("ClassName", p != null ? state.classes.get(p.cls).name : "");
                details.add(d);
                if (p != null) {
                    productIds.add(p.id);
                    if (p.promotion != null) promotionIds.add(p.promotion.id);
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("ID", i + 1);
            bean.put("ContentTypeID", str(block, "type"));
            bean.put("OrderID", i + 1);
            bean.put("IsNewMemberSee", "N");
            bean.put("BackgroundColor", "");
            bean.put("BackgroundImageURL", "");
            bean.put("MarginLeft", 0);
            bean.put("MarginRight", 0);
            bean.put("Detail", details);
            content.add(bean);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("PageName", str(seed, "PageName"));
        page.put("MainSupplierID", store == null ? "" : store.id);
        page.put("SupplierName", store == null ? "" : store.name);
        page.put("SupplierAddr", store == null ? "" : store.addr);
        page.put("BackgroundColor", str(seed, "BackgroundColor"));
        page.put("BackgroundImageURL", "");
        page.put("ProductIDs", String.join("|", productIds));
        page.put("PromotionIDs", String.join("|", promotionIds));
        page.put("PageContent", content);
        return page;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static File text(String type, String body) {
        return new File(200, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** One solid colour per image name, so different pictures are told apart. */
    private static byte[] placeholderPng(String name) {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        return png(image);
    }

    /** Segments a..g of each digit, drawn as bars (no fonts needed on a headless machine). */
    private static final String[] DIGITS = {"1111110", "0110000", "1101101", "1111001", "0110011",
        "1011011", "1011111", "1110000", "1111111", "1111011"};

    static byte[] captchaPng(String code) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Random random = new Random();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x1F3A93));
        for (int i = 0; i < code.length(); i++) {
            String segments = DIGITS[code.charAt(i) - '0'];
            int x = 10 + i * 22, y = 6 + random.nextInt(5), w = 14, h = 26, t = 3;
            int[][] bars = {{x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2}, {x, y + h - t, w, t},
                {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + h / 2 - 1, w, t}};
            for (int s = 0; s < 7; s++) {
                if (segments.charAt(s) == '1') g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
            }
        }
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
