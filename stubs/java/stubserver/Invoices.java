package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Invoices: the member's saved invoice titles (E1 personal, E2 company), the paid and received orders that can
 * still take an invoice, issuing one e-invoice for one or several orders, the invoicing history, and each
 * e-invoice as a PDF file at einvoice/<ID>.pdf.
 */
final class Invoices {
    private static final String PDF_PREFIX = "einvoice/";

    private Invoices() {
    }

    static void register(Map<String, BackendServer.Handler> routes) {
        routes.put("order/memberinvoiceinvoicelistget", Invoices::titles);
        routes.put("order/memberinvoiceadd", Invoices::addTitle);
        routes.put("order/ordermasterlistcanaddinvoiceget", Invoices::invoiceable);
        routes.put("order/ordermasteraddinvoice", c -> issue(c, List.of(c.param("ID"))));
        routes.put("order/orderbatchinvoiceadd", Invoices::batch);
        routes.put("order/orderinvoicelistget", Invoices::history);
    }

    private static Object titles(Call c) {
        State.Member member = c.requireMember();
        return c.state.invoiceTitles.stream().filter(t -> member.id.equals(t.get("MemberID"))).toList();
    }

    /** Saves a title; one per member, type and name (a second save of the same one updates it). Answers its ID. */
    private static Object addTitle(Call c) {
        State.Member member = c.requireMember();
        String type = c.param("InvoiceType"), name = c.param("CompanyName");
        if (!type.equals("E1") && !type.equals("E2")) throw new BackendServer.Failure("发票类型错误");
        if (type.equals("E2") && (name.isEmpty() || c.param("NaShuiRenCode").isEmpty())) throw new BackendServer.Failure("请填写单位名称和纳税人识别号");
        Map<String, Object> title = c.state.invoiceTitles.stream()
                .filter(t -> member.id.equals(t.get("MemberID")) && type.equals(t.get("InvoiceType")) && name.equals(t.get("CompanyName")))
                .findFirst().orElse(null);
        if (title == null) {
            title = new LinkedHashMap<>();
            title.put("ID", c.state.nextId("IV"));
            title.put("MemberID", member.id);
            title.put("CreateTime", LocalDateTime.now().format(State.TIME));
            c.state.invoiceTitles.add(0, title);
        }
        for (String field : new String[]{"InvoiceType", "CompanyName", "NaShuiRenCode", "RegAddr", "RegTel", "BankName", "BankNumber", "SendEMail"}) {
            title.put(field, c.param(field));
        }
        return title.get("ID");
    }

    /** An order's InvoiceType as the app reads it, a number: 0 without an invoice, else the title's type (E1 1, E2 2). */
    static int orderType(State state, State.Member member, String titleId) {
        return state.invoiceTitles.stream().filter(t -> member.id.equals(t.get("MemberID")) && titleId.equals(t.get("ID")))
                .mapToInt(t -> Integer.parseInt(String.valueOf(t.get("InvoiceType")).substring(1))).findFirst().orElse(0);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Paid orders of the member, finished (state R or O), with no invoice yet (InvoiceState C "can take one", or none). */
    private static List<State.Order> open(Call c, State.Member member) {
        return c.state.orders.stream().filter(o -> o.memberId.equals(member.id) && List.of("R", "O").contains(text(o.model, "OrderState"))
                && !"N".equals(text(o.model, "IfPay")) && List.of("", "C").contains(text(o.model, "InvoiceState"))).toList();
    }

    private static Map<String, Object> page(Call c, List<?> list) {
        int size = Math.max(1, c.intParam("pageSize", 10)), index = Math.max(1, c.intParam("PageIndex", 1));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("TotalCount", list.size());
        result.put("ModelList", list.stream().skip((long) (index - 1) * size).limit(size).toList());
        return result;
    }

    private static Object invoiceable(Call c) {
        State.Member member = c.requireMember();
        return page(c, open(c, member).stream().map(o -> OrderViews.fill(c.state, o.model)).toList());
    }

    private static Object batch(Call c) {
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement e : BackendServer.GSON.fromJson(c.param("OrderIDs"), JsonArray.class)) ids.add(e.getAsString());
        } catch (RuntimeException e) {
            throw new BackendServer.Failure("请选择订单");
        }
        return issue(c, ids);
    }

    /** One e-invoice for the orders, under the member's title InvoiceID; the orders then show it. */
    private static Object issue(Call c, List<String> orderIds) {
        State.Member member = c.requireMember();
        Map<String, Object> title = c.state.invoiceTitles.stream()
                .filter(t -> member.id.equals(t.get("MemberID")) && c.param("InvoiceID").equals(t.get("ID"))).findFirst()
                .orElseThrow(() -> new BackendServer.Failure("请选择发票抬头"));
        if (orderIds.isEmpty()) throw new BackendServer.Failure("请选择订单");
        List<State.Order> open = open(c, member), orders = new ArrayList<>();
        for (String id : orderIds) {
            State.Order order = open.stream().filter(o -> id.equals(text(o.model, "ID"))).findFirst()
                    .orElseThrow(() -> new BackendServer.Failure("订单" + id + "不能开票"));
            if (!orders.contains(order)) orders.add(order);
        }
        double amount = 0;
        for (State.Order o : orders) amount += OrderViews.fill(c.state, o.model).get("PayMoney").getAsDouble();
        String id = c.state.nextId("EI");
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("ID", id);
        invoice.put("MemberID", member.id);
        invoice.put("OrderID", String.join(",", orders.stream().map(o -> text(o.model, "ID")).toList()));
        invoice.put("InvoiceType", title.get("InvoiceType"));
        invoice.put("CompanyName", title.get("CompanyName"));
        invoice.put("NaShuiRenCode", title.get("NaShuiRenCode"));
        invoice.put("InvoiceAmount", Math.round(amount * 100) / 100.0);
        invoice.put("CreateTime", LocalDateTime.now().format(State.TIME));
        invoice.put("InvoiceState", "Y");
        invoice.put("EInvoiceURL", c.state.baseUrl + PDF_PREFIX + id + ".pdf");
        c.state.invoices.add(0, invoice);
        for (State.Order o : orders) {
            o.model.addProperty("InvoiceState", "Y");
            o.model.addProperty("InvoiceType", orderType(c.state, member, (String) title.get("ID")));
            o.model.addProperty("EInvoiceURL", (String) invoice.get("EInvoiceURL"));
        }
        BackendServer.log(member.id + " invoice " + id + " for " + invoice.get("OrderID"));
        return id;
    }

    private static Object history(Call c) {
        State.Member member = c.requireMember();
        return page(c, c.state.invoices.stream().filter(i -> member.id.equals(i.get("MemberID"))).toList());
    }

    static boolean isPdf(String path) {
        return path.toLowerCase(Locale.ROOT).startsWith(PDF_PREFIX);
    }

    /** The e-invoice of einvoice/<ID>.pdf as a one-page PDF, or null when there is none. */
    static byte[] pdf(State state, String path) {
        String id = path.substring(PDF_PREFIX.length()).replaceFirst("(?i)\\.pdf$", "");
        Map<String, Object> invoice = state.invoices.stream().filter(i -> id.equals(i.get("ID"))).findFirst().orElse(null);
        if (invoice == null) return null;
        List<String> lines = List.of("E-INVOICE " + id, "Orders: " + invoice.get("OrderID"),
                "Type: " + invoice.get("InvoiceType") + "  Tax code: " + invoice.get("NaShuiRenCode"),
                "Amount: " + invoice.get("InvoiceAmount"), "Issued: " + invoice.get("CreateTime"));
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL\n");
        for (String line : lines) content.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        content.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }
}
