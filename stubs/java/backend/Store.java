package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of the backend stand-in while it runs: users, sessions and issued SMS codes, tasks and the
 * users' entries on them (received, submitted, reviewed, appealed), v2 task chains, income and
 * wallet records, notices with their read marks and uploaded pictures. It starts from the seed
 * data backend/seed.json. Callers hold the lock of this object.
 */
final class Store {

    /** A failure answered in the envelope with this code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        int id;
        String phone;
        String password;
        String nickname;
        BigDecimal money = BigDecimal.ZERO;
        int integral;
        int inviterId;
        boolean deleted;
        Set<Integer> readNotices = new HashSet<>();
    }

    static final class Task {
        int id;
        String title;
        String content;
        String url;
        List<String> images = new ArrayList<>();
        String qrCode;
        int payType;
        String price;
        int pointPrice;
        String category;
    }

    /** One user's entry on a task: status "1" received, "2" submitted, "3" rejected, "4" passed. */
    static final class Detail {
        int id;
        int userId;
        int taskId;
        String status = "1";
        String appeal = "0";
        String appealTime;
        String content;
        String remark;
        List<String> images = new ArrayList<>();
        int daysAgo;
        long createtime;
        long submitTime;
        long finishTime;
    }

    static final class Chain {
        int id;
        int userId;
        int type;
        int currentStep = 1;
        int tip;
        List<Integer> taskIds = new ArrayList<>();
    }

    static final class Notice {
        int id;
        int type;
        String notificationType;
        String title;
        String content;
        String sendTime;
    }

    static final class Income {
        int userId;
        int type;
        String amount;
        String category;
        int daysAgo;
        long createtime;
    }

    static final class MoneyRecord {
        int userId;
        String type;
        String money;
        int daysAgo;
        long createtime;
    }

    static final class Version {
        int versionNumber;
        String updateVersion;
        String updateFileUrl;
        String isForceUpdate;
    }

    static final class MenuItem {
        String name;
        String url;
        boolean isH5;
        String image;
    }

    static final class MenuGroup {
        String name;
        List<MenuItem> data = new ArrayList<>();
    }

    /** The shape of seed.json (snake_case keys). */
    static final class Seed {
        Version version;
        List<User> users = new ArrayList<>();
        List<String> banners = new ArrayList<>();
        List<MenuGroup> menu = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        Map<String, List<Integer>> chains = new HashMap<>();
        List<Detail> details = new ArrayList<>();
        List<Income> incomes = new ArrayList<>();
        List<MoneyRecord> moneyDetails = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        /** Logins that exist when the server starts (token → user id), e.g. for the start example. */
        Map<String, Integer> sessions = new HashMap<>();
    }

    private static final String[] CATEGORIES = {"applet", "short_video", "video"};

    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final List<Detail> details = new ArrayList<>();
    private final Map<Integer, Chain> chains = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private String baseUrl = "";
    private int nextUserId;
    private int nextDetailId;
    private int nextChainId = 1;

    Store(Seed seed) {
        this.seed = seed;
        long now = now();
        for (User u : seed.users) {
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id);
        }
        nextUserId++;
        sessions.putAll(seed.sessions);
        for (Task t : seed.tasks) {
            tasks.put(t.id, t);
        }
        for (Detail d : seed.details) {
            d.id = ++nextDetailId;
            d.createtime = now - d.daysAgo * 86400L - 60;
            if (!"1".equals(d.status)) {
                d.submitTime = d.createtime + 30;
            }
            if ("3".equals(d.status) || "4".equals(d.status)) {
                d.finishTime = d.submitTime + 20;
            }
            details.add(d);
        }
        for (Income i : seed.incomes) {
            i.createtime = now - i.daysAgo * 86400L;
        }
        for (MoneyRecord m : seed.moneyDetails) {
            m.createtime = now - m.daysAgo * 86400L;
        }
    }

    static Seed loadSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
            if (in == null) {
                in = new FileInputStream("stubs/resources/backend/seed.json");
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return StubServer.GSON.fromJson(r, Seed.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed data backend/seed.json not found", e);
        }
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---- accounts ----

    Object sendSms(Map<String, String> p) {
        String phone = required(p, "phone", "请输入手机号");
        String event = required(p, "event", "缺少事件类型");
        User u = byPhone(phone);
        if ("register".equals(event)) {
            if (u != null) throw new Fail(0, "手机号已被注册");
        } else if ("resetpwd".equals(event)) {
            if (u == null) throw new Fail(0, "手机号未注册");
        } else {
            throw new Fail(0, "事件类型错误");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone + "|" + event, code);
        System.out.println("[sms] phone " + phone + " event " + event + " code " + code);
        return null;
    }

    String smsCode(String phone, String event) {
        return smsCodes.get(phone + "|" + event);
    }

    private void useSmsCode(String phone, String event, String code) {
        String key = phone + "|" + event;
        if (code == null || !code.equals(smsCodes.get(key))) throw new Fail(0, "验证码不正确");
        smsCodes.remove(key);
    }

    Object register(Map<String, String> p) {
        String phone = required(p, "phone", "请输入手机号");
        String password = required(p, "password", "请输入密码");
        if (byPhone(phone) != null) throw new Fail(0, "手机号已被注册");
        useSmsCode(phone, "register", p.get("sms_code"));
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.password = password;
        u.nickname = isEmpty(p.get("nickname")) ? phone : p.get("nickname");
        User inviter = users.get(toInt(p.get("invite_code"), 0));
        u.inviterId = inviter == null ? 0 : inviter.id;
        users.put(u.id, u);
        return null;
    }

    Object resetPassword(Map<String, String> p) {
        String phone = required(p, "phone", "请输入手机号");
        String password = required(p, "password", "请输入密码");
        if (!password.equals(p.get("confirm_password"))) throw new Fail(0, "两次输入的密码不一致");
        User u = byPhone(phone);
        if (u == null) throw new Fail(0, "手机号未注册");
        useSmsCode(phone, "resetpwd", p.get("sms_code"));
        u.password = password;
        return null;
    }

    Object login(Map<String, String> p) {
        User u = byPhone(required(p, "username", "请输入手机号"));
        if (u == null || !u.password.equals(p.get("password"))) throw new Fail(0, "手机号或密码错误");
        String token = randomHex(16);
        sessions.put(token, u.id);
        Map<String, Object> im = map("token", randomHex(16), "account", "im" + u.id);
        return map("token", token, "im", im);
    }

    /** The user of a live session, or the "please log in" failure. */
    User session(String token) {
        Integer id = token == null ? null : sessions.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null || u.deleted) throw new Fail(401, "请先登录");
        return u;
    }

    Object deleteAccount(User me) {
        me.deleted = true;
        sessions.values().removeIf(id -> id == me.id);
        return null;
    }

    Object userInfo(User me) {
        return map("id", me.id, "nickname", me.nickname, "money", money(me.money), "integral", me.integral);
    }

    // ---- home, menu, version ----

    Object menu() {
        List<Object> groups = new ArrayList<>();
        for (MenuGroup g : seed.menu) {
            List<Object> items = new ArrayList<>();
            for (MenuItem i : g.data) {
                items.add(map("name", i.name, "url", i.isH5 ? abs(i.url) : i.url, "is_h5", i.isH5, "image", abs(i.image)));
            }
            groups.add(map("name", g.name, "data", items));
        }
        return groups;
    }

    Object banners() {
        List<Object> list = new ArrayList<>();
        for (String b : seed.banners) {
            list.add(map("image_url", abs(b)));
        }
        return list;
    }

    /** The last twelve months up to this one: entries passed and not (yet) passed. */
    Object taskYear(User me) {
        Calendar c = Calendar.getInstance();
        int thisMonth = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
        int[] done = new int[12];
        int[] open = new int[12];
        for (Detail d : details) {
            if (d.userId != me.id) continue;
            c.setTimeInMillis(d.createtime * 1000);
            int k = 11 - (thisMonth - (c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH)));
            if (k < 0 || k > 11) continue;
            if ("4".equals(d.status)) {
                done[k]++;
            } else {
                open[k]++;
            }
        }
        List<Object> list = new ArrayList<>();
        for (int k = 0; k < 12; k++) {
            list.add(map("month", ((thisMonth - 11 + k) % 12 + 1) + "月", "complete_num", done[k], "incomplete_num", open[k]));
        }
        return list;
    }

    Object completionList() {
        List<Detail> passed = new ArrayList<>();
        for (Detail d : details) {
            if ("4".equals(d.status)) passed.add(d);
        }
        passed.sort(Comparator.comparingLong((Detail d) -> d.finishTime).reversed());
        List<Object> list = new ArrayList<>();
        for (Detail d : passed.subList(0, Math.min(10, passed.size()))) {
            list.add(map("task", map("title", tasks.get(d.taskId).title), "user", map("nickname", users.get(d.userId).nickname),
                    "status_text", "已完成"));
        }
        return list;
    }

    Object version() {
        Version v = seed.version;
        return map("version_number", v.versionNumber, "update_version", v.updateVersion,
                "update_file_url", abs(v.updateFileUrl), "is_force_update", v.isForceUpdate);
    }

    void setVersion(int number, String apkUrl) {
        seed.version.versionNumber = number;
        seed.version.updateFileUrl = apkUrl == null ? "static/app.apk" : apkUrl;
    }

    // ---- tasks ----

    Object taskCount(User me) {
        long today = startOfToday();
        int total = 0;
        int todayCount = 0;
        int completed = 0;
        for (Detail d : details) {
            if (d.userId != me.id) continue;
            total++;
            if (d.createtime >= today) todayCount++;
            if ("4".equals(d.status)) completed++;
        }
        return map("total", total, "today", todayCount, "completed", completed);
    }

    private Chain chainOf(User me) {
        for (Chain c : chains.values()) {
            if (c.userId == me.id) return c;
        }
        Chain c = new Chain();
        c.id = nextChainId++;
        c.userId = me.id;
        chains.put(c.id, c);
        startChain(c, 1);
        return c;
    }

    /** Points the chain at the tasks of the type, at the first step not yet submitted. */
    private void startChain(Chain c, int type) {
        c.type = type;
        c.taskIds = new ArrayList<>(seed.chains.get(String.valueOf(type)));
        c.currentStep = 1;
        c.tip = 0;
        while (c.currentStep <= c.taskIds.size() && submitted(c.userId, c.taskIds.get(c.currentStep - 1))) {
            c.currentStep++;
        }
        if (c.currentStep > c.taskIds.size()) c.tip = 1;
    }

    private boolean submitted(int userId, int taskId) {
        Detail d = latestDetail(userId, taskId);
        return d != null && ("2".equals(d.status) || "4".equals(d.status));
    }

    Object v2List(User me) {
        Chain c = chainOf(me);
        List<Object> steps = new ArrayList<>();
        for (int id : c.taskIds) {
            steps.add(map("task_id", id, "title", task(String.valueOf(id)).title));
        }
        return map("id", c.id, "type", c.type, "current_step", c.currentStep, "tip", c.tip, "details", steps);
    }

    private Chain myChain(User me, Map<String, String> p) {
        Chain c = chains.get(toInt(p.get("user_task_chain_id"), -1));
        if (c == null || c.userId != me.id) throw new Fail(0, "任务链不存在");
        return c;
    }

    Object v2Check(User me, Map<String, String> p) {
        return map("is_tip", myChain(me, p).tip == 1);
    }

    Object v2Go(User me, Map<String, String> p) {
        Chain c = myChain(me, p);
        String type = p.get("type");
        if (type == null || !seed.chains.containsKey(type)) throw new Fail(0, "任务类型错误");
        startChain(c, Integer.parseInt(type));
        return null;
    }

    private Task task(String id) {
        Task t = tasks.get(toInt(id, -1));
        if (t == null) throw new Fail(0, "任务不存在");
        return t;
    }

    private Detail latestDetail(int userId, int taskId) {
        Detail found = null;
        for (Detail d : details) {
            if (d.userId == userId && d.taskId == taskId) found = d;
        }
        return found;
    }

    Object receive(User me, Map<String, String> p) {
        Task t = task(p.get("task_id"));
        Detail last = latestDetail(me.id, t.id);
        if (last != null && !"4".equals(last.status)) throw new Fail(0, "任务已领取");
        Detail d = new Detail();
        d.id = ++nextDetailId;
        d.userId = me.id;
        d.taskId = t.id;
        d.createtime = now();
        details.add(d);
        return map("task_detail_id", d.id);
    }

    Object reset(User me, Map<String, String> p) {
        Task t = task(p.get("task_id"));
        Detail d = latestDetail(me.id, t.id);
        if (d != null && "1".equals(d.status)) d.createtime = now();
        return null;
    }

    Object info(User me, Map<String, String> p) {
        Task t = task(p.get("task_id"));
        Detail d = latestDetail(me.id, t.id);
        Object detail = d == null ? null
                : map("id", String.valueOf(d.id), "status", d.status, "submit_images", absAll(d.images));
        return map("id", t.id, "title", t.title, "content", t.content, "url", abs(t.url), "images", absAll(t.images),
                "qr_code", abs(t.qrCode), "pay_type", t.payType, "price", t.price, "point_price", String.valueOf(t.pointPrice),
                "detail", detail);
    }

    Object submit(User me, Map<String, String> p) {
        Task t = task(p.get("task_id"));
        Detail d = detail(p.get("task_detail_id"));
        if (d == null || d.userId != me.id || d.taskId != t.id) throw new Fail(0, "请先领取任务");
        if ("2".equals(d.status)) throw new Fail(0, "任务已提交，等待审核");
        if ("4".equals(d.status)) throw new Fail(0, "任务已完成");
        List<String> images = new ArrayList<>();
        for (String s : String.valueOf(p.get("submit_images")).split(",")) {
            if (!s.trim().isEmpty() && !"null".equals(s.trim())) images.add(s.trim());
        }
        if (images.isEmpty()) throw new Fail(0, "请上传图片");
        d.images = images;
        d.content = p.get("submit_content");
        d.status = "2";
        d.appeal = "0";
        d.submitTime = now();
        Chain c = chainOf(me);
        if (c.currentStep <= c.taskIds.size() && c.taskIds.get(c.currentStep - 1) == t.id) {
            c.currentStep++;
            if (c.currentStep > c.taskIds.size()) c.tip = 1;
        }
        return null;
    }

    private Detail detail(String id) {
        int n = toInt(id, -1);
        for (Detail d : details) {
            if (d.id == n) return d;
        }
        return null;
    }

    Object settlement(User me, Map<String, String> p) {
        String status = p.get("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Detail d : newestFirst()) {
            if (d.userId != me.id || !statusMatches(d, status)) continue;
            Task t = tasks.get(d.taskId);
            rows.add(map("id", d.id, "task_id", d.taskId, "task", map("title", t.title, "content", t.content),
                    "createtime", d.createtime, "status", d.status, "appeal", d.appeal));
        }
        return page(rows, p, "total");
    }

    Object appeal(User me, Map<String, String> p) {
        Detail d = detail(p.get("id"));
        String taskId = p.get("task_id");
        if (d == null || d.userId != me.id || (!isEmpty(taskId) && toInt(taskId, -1) != d.taskId)) {
            throw new Fail(0, "记录不存在");
        }
        if (!"3".equals(d.status) || !"0".equals(d.appeal)) throw new Fail(0, "该记录不能申诉");
        d.appeal = "1";
        d.appealTime = format(now());
        return null;
    }

    Object myList(User me, Map<String, String> p) {
        String status = p.get("status");
        List<Integer> taskIds = new ArrayList<>();
        Map<Integer, String> appealTimes = new HashMap<>();
        for (Detail d : newestFirst()) {
            if (d.userId != me.id) continue;
            if (statusMatches(d, status) && !taskIds.contains(d.taskId)) taskIds.add(d.taskId);
            if (d.appealTime != null && !appealTimes.containsKey(d.taskId)) appealTimes.put(d.taskId, d.appealTime);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : taskIds) {
            Task t = tasks.get(id);
            rows.add(map("id", t.id, "title", t.title, "content", t.content, "appeal_time", appealTimes.get(id)));
        }
        return page(rows, p, "total");
    }

    Object appealList(User me, Map<String, String> p) {
        String status = p.get("status");
        int taskId = toInt(p.get("task_id"), -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Detail d : newestFirst()) {
            if (d.userId != me.id || d.taskId != taskId || !statusMatches(d, status)) continue;
            String content = !isEmpty(d.remark) ? d.remark : isEmpty(d.content) ? null : d.content;
            rows.add(map("id", d.id, "task_id", d.taskId, "createtime", d.createtime, "content", content,
                    "status", d.status, "appeal", d.appeal));
        }
        return page(rows, p, "total");
    }

    Object reviewList(Map<String, String> p) {
        int taskId = toInt(p.get("task_id"), -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Detail d : details) {
            if (d.taskId != taskId || !"2".equals(d.status)) continue;
            rows.add(map("task_detail_id", d.id, "task", map("title", tasks.get(d.taskId).title),
                    "user", map("nickname", users.get(d.userId).nickname), "finishtime", format(d.submitTime),
                    "taskimages", absAll(d.images)));
        }
        return page(rows, p, "total");
    }

    /** Reviews submissions: review_status 3 rejects, 4 passes and pays the submitter. */
    Object batchReview(JsonElement body) {
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            throw new Fail(0, "请选择要审核的记录");
        }
        JsonArray list = body.getAsJsonArray();
        List<Detail> todo = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Detail d = detail(text(o, "task_detail_id"));
            String taskId = text(o, "task_id");
            if (d == null || !"2".equals(d.status) || (!isEmpty(taskId) && toInt(taskId, -1) != d.taskId)) {
                throw new Fail(0, "记录不存在或已审核");
            }
            String rs = text(o, "review_status");
            if (!"3".equals(rs) && !"4".equals(rs)) throw new Fail(0, "审核状态错误");
            todo.add(d);
        }
        for (int i = 0; i < todo.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            Detail d = todo.get(i);
            d.status = text(o, "review_status");
            d.remark = text(o, "review_remark");
            d.finishTime = now();
            if ("4".equals(d.status)) pay(d);
        }
        return null;
    }

    private void pay(Detail d) {
        Task t = tasks.get(d.taskId);
        User u = users.get(d.userId);
        Income i = new Income();
        i.userId = u.id;
        i.category = t.category;
        i.createtime = now();
        if (t.payType == 1) {
            i.type = 2;
            i.amount = t.price;
            if (t.price != null) {
                u.money = u.money.add(new BigDecimal(t.price));
                MoneyRecord m = new MoneyRecord();
                m.userId = u.id;
                m.type = "income";
                m.money = money(new BigDecimal(t.price));
                m.createtime = i.createtime;
                seed.moneyDetails.add(m);
            }
        } else {
            i.type = 1;
            i.amount = String.valueOf(t.pointPrice);
            u.integral += t.pointPrice;
        }
        seed.incomes.add(i);
    }

    // ---- income, wallet ----

    Object income(User me, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = seed.incomes.size() - 1; k >= 0; k--) {
            Income i = seed.incomes.get(k);
            if (i.userId != me.id) continue;
            rows.add(map("user_id", i.userId, "createtime", i.createtime, "amount", i.amount, "type", i.type));
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> (Long) r.get("createtime")).reversed());
        return page(rows, p, "count");
    }

    Object wallet(User me) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        long monthStart = startOf(c);
        double month = 0;
        double total = 0;
        double[] byCategory = new double[CATEGORIES.length + 1];
        for (Income i : seed.incomes) {
            if (i.userId != me.id || i.type != 2 || i.amount == null) continue;
            double a = Double.parseDouble(i.amount);
            total += a;
            if (i.createtime >= monthStart) month += a;
            int k = 0;
            while (k < CATEGORIES.length && !CATEGORIES[k].equals(i.category)) k++;
            byCategory[k] += a;
        }
        return map("money", money(me.money), "month_income", month, "applet_income", byCategory[0],
                "short_video_income", byCategory[1], "video_income", byCategory[2], "other_income", byCategory[3],
                "total", total);
    }

    Object moneyDetails(User me, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = seed.moneyDetails.size() - 1; k >= 0; k--) {
            MoneyRecord m = seed.moneyDetails.get(k);
            if (m.userId != me.id) continue;
            rows.add(map("type", m.type, "createtime", m.createtime, "money", m.money));
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> (Long) r.get("createtime")).reversed());
        return page(rows, p, "total");
    }

    // ---- notices ----

    Object unread(User me) {
        int announcement = 0;
        int internal = 0;
        for (Notice n : seed.notices) {
            if (me.readNotices.contains(n.id)) continue;
            if (n.type == 1) announcement++;
            if (n.type == 2) internal++;
        }
        return map("total_unread", announcement + internal, "type_announcement", announcement, "type_internal", internal);
    }

    Object notices(User me, Map<String, String> p) {
        int type = toInt(p.get("type"), 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = seed.notices.size() - 1; k >= 0; k--) {
            Notice n = seed.notices.get(k);
            if (type != 0 && n.type != type) continue;
            rows.add(map("id", n.id, "title", n.title, "notification_type", n.notificationType, "content", n.content,
                    "send_time", n.sendTime, "is_read", me.readNotices.contains(n.id) ? 1 : 0));
        }
        return page(rows, p, "total");
    }

    /** One notice; reading it marks it read. */
    Object noticeInfo(User me, Map<String, String> p) {
        int id = toInt(p.get("id"), -1);
        for (Notice n : seed.notices) {
            if (n.id != id) continue;
            me.readNotices.add(n.id);
            return map("id", n.id, "type", n.notificationType, "title", n.title, "content", n.content,
                    "send_time", n.sendTime);
        }
        throw new Fail(0, "消息不存在");
    }

    // ---- uploads ----

    Object upload(String fileName, byte[] bytes) {
        if (bytes == null) throw new Fail(0, "请选择要上传的文件");
        String ext = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0 && fileName.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
            ext = fileName.substring(dot).toLowerCase();
        }
        String name = randomHex(8) + ext;
        uploads.put(name, bytes);
        return map("url", baseUrl + "uploads/" + name);
    }

    byte[] uploaded(String name) {
        return uploads.get(name);
    }

    // ---- helpers ----

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (!u.deleted && u.phone.equals(phone)) return u;
        }
        return null;
    }

    private List<Detail> newestFirst() {
        List<Detail> list = new ArrayList<>(details);
        list.sort(Comparator.comparingLong((Detail d) -> d.createtime).thenComparingInt(d -> d.id).reversed());
        return list;
    }

    private static boolean statusMatches(Detail d, String status) {
        return isEmpty(status) || "0".equals(status) || status.equals(d.status);
    }

    /** A page of rows by "page" (from 1) and "limit" (all rows when absent), with the total count. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p, String totalKey) {
        int limit = toInt(p.get("limit"), 0);
        int pageNo = Math.max(1, toInt(p.get("page"), 1));
        List<Map<String, Object>> part = rows;
        if (limit > 0) {
            int from = (int) Math.min(rows.size(), (long) (pageNo - 1) * limit);
            part = rows.subList(from, Math.min(rows.size(), from + limit));
        }
        return map(totalKey, rows.size(), "data", new ArrayList<>(part));
    }

    private String abs(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) return url;
        return baseUrl + url;
    }

    private List<String> absAll(List<String> urls) {
        List<String> list = new ArrayList<>();
        for (String u : urls) {
            list.add(abs(u));
        }
        return list;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String required(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (isEmpty(v)) throw new Fail(0, msg);
        return v.trim();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long startOfToday() {
        return startOf(Calendar.getInstance());
    }

    private static long startOf(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
