// Stand-in for the card-payment trade host (a host): a TLS server on 127.0.0.1:29100, the port that
// the trade engine dials at its address setting (AnalysisDomain.addressIp). Messages both ways are
// a 2-byte length, JSON (the engine's JsonTradeData) and an 8-byte MAC. At sign-in (900) it hands
// the terminal fresh working keys, each sent as 3DES(master key, key) + 4-byte check value, the
// session key also in plain; every later message must carry the MAC that the terminal's MAC key
// gives: X9.19 retail MAC of (MD5 of the JSON, its halves XORed). It books consumes against the
// card accounts that the run opens (PIN block checked with the PIN key: ISO 9564 format 0) and
// keeps a ledger from which it answers void, refund, reversal, last-trade query and TC upload, and
// the scan-code trades. Its own server key is below; the app's key store (res/raw/cmpay, a BKS
// store, password CERT_PASSWORD) holds its certificate. Its HTTP side (url(), the membership
// server's address setting) answers the position report, the login (any member) and the
// last-trade queries of check-last and reprint from the same ledger.
package tradehost;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landicorp.mpos.util.DESedeCoder;
import com.norvedex.core.model.JsonTradeData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.Socket;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public final class TradeHost {

    /** The terminal master key; the reader stand-in holds the same key at index 1. */
    public static final String MASTER_KEY = "1C2D3E4F5A6B7C8D8D7C6B5A4F3E2D1C";
    public static final int PORT = 29100;
    private static final String MERCHANT_ID = "898000000000001";
    private static final String MERCHANT_NAME = "收款台";
    private static final String BANK_NAME = "发卡银行";
    private static final String BANK_ID = "01020000";
    /** QPS settings sent at sign-in: tag, 3 digits of length, value (contactless on, 300.00 no-PIN limit). */
    private static final String QPS = "FF805D0011FF8058012000000030000";
    private static final char[] STORE_PASSWORD = "tradehost".toCharArray();
    private static final String STORE = ""
            + "MIID/AIBAzCCA6YGCSqGSIb3DQEHAaCCA5cEggOTMIIDjzCCASYGCSqGSIb3DQEHAaCCARcEggETMIIBDzCCAQsGCyqGSIb3DQEM"
            + "CgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBRUMXllO/QGyo1QdNnUmblwS2FXsQICJxACASAwDAYIKoZI"
            + "hvcNAgkFADAdBglghkgBZQMEASoEEGFHE2qjt+uJCpvWtkQBO3QEUKIlECmKfEimamGXNq42S79QEWDjOVuOuUiopq98IlUtl8Me"
            + "9d5b1xVIBmwzvwgu7SEx4MBRMq9e1ljvA4qjyUhwaTshvv0V8US07yiNDvG9MTwwFwYJKoZIhvcNAQkUMQoeCABoAG8AcwB0MCEG"
            + "CSqGSIb3DQEJFTEUBBJUaW1lIDE3OTcyMTY0OTY2NDgwggJhBgkqhkiG9w0BBwagggJSMIICTgIBADCCAkcGCSqGSIb3DQEHATBm"
            + "BgkqhkiG9w0BBQ0wWTA4BgkqhkiG9w0BBQwwKwQUB7Lj50geONKzTtNAx9K0oi+nV1UCAicQAgEgMAwGCCqGSIb3DQIJBQAwHQYJ"
            + "YIZIAWUDBAEqBBAJZ2AvfmhDo10IaWTZ6NZBgIIB0NVKCM/hDGnL/I1hysa5drtzcLhuIqkeWVlZ3V0LtRZyRxtiTh+ta+OSlulG"
            + "vxYonhTBILMe/KDxi50+bfs5fYErs9wNtvBJ83cOLTT2YUVf2HpVkPStsB9ccmkIFSC2uZA4T466umUgf1hOl/Sy6od9AnRP/Oqm"
            + "s4UgfBVI+e/3CXtW7jl0jTFeSTx5KElh289LxPTdlznLhqExCRwpctG8xWLE5yqkRtml950KLdGg6UqjtuqT2YDHwp9nZKaNvnIW"
            + "nCnhcpXPprP2XmgmPqZ1UdNGb02sC4gKI9T6EEVv+bLDax6CwTj+H4WMy6Tnr1nKGo3DbKbt8Y+soPeOlDdqaFzjSyYqt+zm8zBJ"
            + "4WI8WZzvA5g7RBtxa6yEG/azXEZc9qq2WepZBokmvhiVtldN0ktPecW9e9ZXMwSt6kf5mhZ+uXJQzPqMXaHDaIL0v3QtT385mi6L"
            + "nu/7jW1q1TjML8Tq44SJhrRsh8hLVIj8/9QQguFbY+avA9aYoPUhPWwxGa+HgCFTFibaPcWjphlioglheoT3W0+usBUqJnFJ5m+s"
            + "jO+LZhXWqlqaa1MBOrC85K/Cym+jLJvbeM0ao41KLeSfxiyo2QivAsSfayPZME0wMTANBglghkgBZQMEAgEFAAQgajwK0TE+SBRj"
            + "yIthzxusxLbLv76wlLM318IvRFiuLXUEFIYpoFbvXqajTR2pyKSySBHjwlztAgInEA==";

    /** One message the host answered that books or concerns money, as the ledger keeps it. */
    public static final class Entry {
        public final String terminal;
        public final int transType;
        public final int trace;
        public final int batch;
        public final String pan;
        public final long amount;
        public final String returnCode;
        public final String rrn;
        public final String authCode;
        public final String date;
        public final String time;
        /** BOOKED, VOIDED or REVERSED (approved trades); DECLINED otherwise. */
        public String state;
        public long refunded;
        public String tc;
        public String image;
        /** For a void or refund: the consume it went back to. */
        Entry original;

        Entry(String terminal, int transType, int trace, int batch, String pan, long amount, String returnCode,
              String rrn, String authCode, String date, String time) {
            this.terminal = terminal;
            this.transType = transType;
            this.trace = trace;
            this.batch = batch;
            this.pan = pan;
            this.amount = amount;
            this.returnCode = returnCode;
            this.rrn = rrn;
            this.authCode = authCode;
            this.date = date;
            this.time = time;
            this.state = "00".equals(returnCode) ? "BOOKED" : "DECLINED";
        }
    }

    private static final class Terminal {
        final String id;
        String posSn;
        byte[] mak;
        byte[] pik;
        int trace;
        int batch = 1;

        Terminal(String id) {
            this.id = id;
        }
    }

    private static final class Account {
        final String pin;
        final String expiry;
        long balance;

        Account(String pin, String expiry, long balance) {
            this.pin = pin;
            this.expiry = expiry;
            this.balance = balance;
        }
    }

    private static TradeHost running;

    private final SSLServerSocket server;
    private final HttpServer membership;
    private final Map<String, Terminal> terminals = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Entry> ledger = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence;
    private int lostAnswers;

    private TradeHost() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new ByteArrayInputStream(Base64.getDecoder().decode(STORE)), STORE_PASSWORD);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        SSLServerSocket bound = null;
        // another run on this machine may hold the port for a while: wait for it
        for (int i = 0; bound == null; i++) {
            try {
                bound = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(PORT, 50,
                        InetAddress.getLoopbackAddress());
            } catch (java.net.BindException e) {
                if (i == 300) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        server = bound;
        Thread accept = new Thread(this::accept, "trade-host");
        accept.setDaemon(true);
        accept.start();
        membership = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        membership.createContext("/", this::member);
        membership.start();
    }

    /** The membership server's address (scheme://host:port) for BasicHttpClient.server. */
    public String url() {
        return "http://127.0.0.1:" + membership.getAddress().getPort();
    }

    /** The host on 127.0.0.1:29100, started at the first call. */
    public static synchronized TradeHost start() {
        if (running == null) {
            try {
                running = new TradeHost();
            } catch (Exception e) {
                throw new IllegalStateException("trade host cannot listen on port " + PORT, e);
            }
        }
        return running;
    }

    /** Frees the port and forgets the ledger. */
    public static synchronized void stop() throws IOException {
        if (running != null) {
            running.server.close();
            running.membership.stop(0);
            running = null;
        }
    }

    /** Opens a card account: the PIN its holder types, expiry YYMM, balance in fen. */
    public synchronized void openAccount(String pan, String pin, String expiry, long balanceFen) {
        accounts.put(pan, new Account(pin, expiry, balanceFen));
    }

    public synchronized long balance(String pan) {
        return accounts.get(pan).balance;
    }

    public synchronized List<Entry> ledger() {
        return new ArrayList<>(ledger);
    }

    /** The answers to the next messages get lost on the way back: the host acts on them but they never arrive. */
    public synchronized void loseAnswers(int count) {
        lostAnswers = count;
    }

    /** The host renews a terminal's MAC key on its side only, as when the two fall out of step. */
    public synchronized void renewMacKey(String terminalId) {
        for (Terminal t : terminals.values()) {
            if (t.id.equals(terminalId)) {
                t.mak = newKey();
            }
        }
    }

    private void member(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        JSONObject answer = null;
        int status = 200;
        if (path.endsWith("/smartLogin.service")) {
            answer = new JSONObject();
            answer.put("success", true);
            answer.put("code", "0000");
            answer.put("msg", "登录成功");
        } else if (path.endsWith("/lastQuery.service") || path.endsWith("/lastQueryFull.service")) {
            JSONObject parms = JSON.parseObject(URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8"));
            answer = lastTrade(parms.getString("devicecd"));
        } else if (!path.endsWith("/smartPosition.service")) {
            status = 404;
        }
        // the position report is taken with an empty answer
        byte[] body = answer == null ? new byte[0] : answer.toJSONString().getBytes("UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The last approved trade of the terminal whose reader has this serial, as check-last and reprint show it. */
    private synchronized JSONObject lastTrade(String serial) {
        JSONObject answer = new JSONObject();
        Terminal t = terminals.get(serial);
        for (Terminal other : terminals.values()) {
            if (t == null && serial != null && serial.equals(other.posSn)) {
                t = other;
            }
        }
        Entry last = null;
        for (Entry e : ledger) {
            if (t != null && e.terminal.equals(t.id) && !"DECLINED".equals(e.state)) {
                last = e;
            }
        }
        if (last == null) {
            answer.put("failMesg", "暂无流水");
            return answer;
        }
        Account a = accounts.get(last.pan);
        JSONObject d = new JSONObject();
        d.put("transDate", last.date.substring(0, 4) + "-" + last.date.substring(4, 6) + "-" + last.date.substring(6));
        d.put("transTime", last.time.substring(0, 2) + ":" + last.time.substring(2, 4) + ":" + last.time.substring(4));
        d.put("pan", last.pan);
        d.put("amount", String.format(Locale.US, "%d.%02d", last.amount / 100, last.amount % 100));
        d.put("sysTraceNum", last.rrn);
        d.put("transNo", String.format(Locale.US, "%06d", last.trace));
        d.put("partno", String.valueOf(last.batch));
        d.put("authno", last.authCode);
        d.put("bankName", BANK_NAME);
        d.put("acqInsIdCd", BANK_ID);
        d.put("mchtCd", MERCHANT_ID);
        d.put("termCd", last.terminal);
        d.put("transType", last.transType == 902 ? "消费撤销" : last.transType == 903 ? "退货" : "消费");
        d.put("transState", "BOOKED".equals(last.state) ? "成功" : "VOIDED".equals(last.state) ? "已撤销" : "已冲正");
        d.put("dateExpr", a == null ? "" : a.expiry);
        d.put("openQuash", "BOOKED".equals(last.state) && last.refunded == 0 ? "1" : "0");
        d.put("openRevoke", "BOOKED".equals(last.state) ? "1" : "0");
        answer.put("details", d);
        return answer;
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "trade-host-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                byte[] answer = answer(body);
                if (answer != null) {
                    out.write(answer);
                    out.flush();
                }
            }
        } catch (Exception e) {
            // the terminal hung up
        }
    }

    synchronized byte[] answer(byte[] body) throws Exception {
        byte[] json = body;
        byte[] mac = null;
        JsonTradeData rq = parse(json);
        if (rq == null && body.length > 8) {
            json = Arrays.copyOf(body, body.length - 8);
            mac = Arrays.copyOfRange(body, body.length - 8, body.length);
            rq = parse(json);
        }
        JsonTradeData rs = new JsonTradeData();
        Terminal t = null;
        String code;
        if (rq == null) {
            code = "30";
        } else {
            Date now = new Date();
            rs.setTrans_type(rq.getTrans_type());
            rs.setTrace(rq.getTrace());
            rs.setLBatchNo(rq.getlBatchNo());
            rs.setPan(rq.getPan());
            rs.setAmount(rq.getAmount());
            rs.setHost_date(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
            rs.setHost_time(new SimpleDateFormat("HHmmss", Locale.US).format(now));
            rs.setSettle_date(rs.getHost_date().substring(4));
            rs.setMerchant_id(MERCHANT_ID);
            rs.setMerchant_name(encoded(MERCHANT_NAME, "UTF-8"));
            t = terminals.get(terminalKey(rq));
            if (t != null && rq.getPos_sn() != null) {
                t.posSn = rq.getPos_sn();
            }
            if (rq.getTrans_type() == 900) {
                t = signIn(rq, rs);
                code = "00";
            } else if (t == null) {
                code = "77";
            } else if (mac == null || !Arrays.equals(mac, mac(json, t.mak))) {
                code = "A0";
            } else {
                t.trace = Math.max(t.trace, rq.getTrace());
                rs.setTerminal_id(t.id);
                code = trade(t, rq, rs);
            }
        }
        rs.setReturn_code(code);
        rs.setReturn_describe(encoded(describe(code), "GBK"));
        if (lostAnswers > 0) {
            lostAnswers--;
            return null;
        }
        byte[] out = JSON.toJSONString(rs).getBytes("ISO8859-1");
        byte[] outMac = t == null || t.mak == null ? new byte[8] : mac(out, t.mak);
        byte[] frame = new byte[2 + out.length + 8];
        frame[0] = (byte) ((out.length + 8) >> 8);
        frame[1] = (byte) (out.length + 8);
        System.arraycopy(out, 0, frame, 2, out.length);
        System.arraycopy(outMac, 0, frame, 2 + out.length, 8);
        return frame;
    }

    private static JsonTradeData parse(byte[] json) {
        if (json.length == 0 || json[json.length - 1] != '}') {
            return null;
        }
        try {
            return JSON.parseObject(new String(json, "GBK"), JsonTradeData.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static String terminalKey(JsonTradeData rq) {
        return rq.getPsam_no() != null ? rq.getPsam_no() : rq.getPos_sn();
    }

    private Terminal signIn(JsonTradeData rq, JsonTradeData rs) throws Exception {
        String key = terminalKey(rq);
        Terminal t = terminals.get(key);
        if (t == null) {
            t = new Terminal(String.format(Locale.US, "%08d", 10000001 + terminals.size()));
            terminals.put(key, t);
        }
        byte[] master = hex(MASTER_KEY);
        byte[] session = newKey();
        t.mak = newKey();
        t.pik = newKey();
        rs.setMagKey(keyUnderMaster(master, newKey()));
        rs.setPinKey(keyUnderMaster(master, t.pik));
        rs.setMacKey(keyUnderMaster(master, t.mak));
        rs.setSesKeyC(keyUnderMaster(master, session));
        rs.setSesKeyP(hex(session));
        rs.setTerminal_id(t.id);
        rs.setTrace(t.trace);
        rs.setLBatchNo(t.batch);
        rs.setEMVParaVer("0");
        rs.setEMVKeyVer("0");
        rs.setReserved(QPS);
        return t;
    }

    private String trade(Terminal t, JsonTradeData rq, JsonTradeData rs) throws Exception {
        switch (rq.getTrans_type()) {
            case 902:
            case 943:
                return voidTrade(t, rq, rs);
            case 903:
                return refund(t, rq, rs);
            case 904:
                return reversal(t, rq);
            case 915:
                return lastQuery(t, rq, rs);
            case 907:
            case 920:
                return upload(t, rq, rs);
            case 926:
                rs.setHost_ret_code("00");
                rs.setTrans_name(encoded("订单上送", "GBK"));
                return "00";
            case 905:
                return balance(t, rq, rs);
            case 942:
            case 944:
                return scanPay(t, rq, rs);
            default:
                return consume(t, rq, rs);
        }
    }

    private String consume(Terminal t, JsonTradeData rq, JsonTradeData rs) throws Exception {
        if (rq.getAmount() == null) {
            return "12";
        }
        String pan = pan(rq);
        long amount = Long.parseLong(rq.getAmount());
        Account a = accounts.get(pan);
        String code;
        if (find(t.id, rq.getTrace(), rq.getlBatchNo()) != null) {
            return "94";
        } else if (a == null) {
            code = "14";
        } else if (!pinMatches(t, rq, pan, a)) {
            code = "55";
        } else if (amount > a.balance) {
            code = "51";
        } else {
            a.balance -= amount;
            code = "00";
        }
        book(t, rq, pan, amount, code, rs).image = rq.getImage();
        rs.setTrans_name(encoded("消费", "GBK"));
        return code;
    }

    private String balance(Terminal t, JsonTradeData rq, JsonTradeData rs) throws Exception {
        String pan = pan(rq);
        Account a = accounts.get(pan);
        if (a == null) {
            return "14";
        }
        if (!pinMatches(t, rq, pan, a)) {
            return "55";
        }
        rs.setAmount(String.format(Locale.US, "%012d", a.balance));
        return "00";
    }

    private String scanPay(Terminal t, JsonTradeData rq, JsonTradeData rs) {
        // the customer's payment code (rq.pan): 16 to 24 digits from a wallet app
        String code = rq.getPan() != null && rq.getPan().matches("\\d{16,24}") ? "00" : "14";
        if (find(t.id, rq.getTrace(), rq.getlBatchNo()) != null) {
            return "94";
        }
        book(t, rq, rq.getPan(), Long.parseLong(rq.getAmount()), code, rs);
        rs.setTrans_name(encoded("扫码支付", "GBK"));
        return code;
    }

    private String voidTrade(Terminal t, JsonTradeData rq, JsonTradeData rs) {
        Entry o = null;
        for (Entry e : ledger) {
            if (e.terminal.equals(t.id) && e.trace == rq.getOld_trace() && !"DECLINED".equals(e.state)
                    && (rq.getOldRetriRefNum() == null || rq.getOldRetriRefNum().equals(e.rrn))) {
                o = e;
            }
        }
        if (o == null) {
            return "25";
        }
        if (!"BOOKED".equals(o.state) || o.refunded > 0) {
            return "12";
        }
        if (rq.getAmount() != null && Long.parseLong(rq.getAmount()) != o.amount) {
            return "64";
        }
        o.state = "VOIDED";
        credit(o.pan, o.amount);
        book(t, rq, o.pan, o.amount, "00", rs).original = o;
        rs.setOld_trans_type(o.transType);
        rs.setOld_trace(o.trace);
        rs.setTrans_name(encoded(rq.getTrans_type() == 943 ? "扫码支付撤销" : "消费撤销", "GBK"));
        return "00";
    }

    private String refund(Terminal t, JsonTradeData rq, JsonTradeData rs) {
        Entry o = null;
        for (Entry e : ledger) {
            if ("BOOKED".equals(e.state) && e.rrn.equals(rq.getOldRetriRefNum()) && e.transType != 903) {
                o = e;
            }
        }
        if (o == null) {
            return "25";
        }
        long amount = Long.parseLong(rq.getAmount());
        if (o.refunded + amount > o.amount) {
            return "61";
        }
        o.refunded += amount;
        credit(o.pan, amount);
        book(t, rq, o.pan, amount, "00", rs).original = o;
        rs.setTrans_name(encoded("退货", "GBK"));
        return "00";
    }

    private String reversal(Terminal t, JsonTradeData rq) {
        for (Entry e : ledger) {
            if (e.terminal.equals(t.id) && e.trace == rq.getOld_trace() && "BOOKED".equals(e.state)) {
                e.state = "REVERSED";
                if (e.original == null) {
                    credit(e.pan, e.amount);
                } else {
                    // a void or refund taken back: the consume stands again
                    credit(e.pan, -e.amount);
                    if (e.transType == 903) {
                        e.original.refunded -= e.amount;
                    } else {
                        e.original.state = "BOOKED";
                    }
                }
            }
        }
        return "00";
    }

    private String lastQuery(Terminal t, JsonTradeData rq, JsonTradeData rs) {
        Entry o = null;
        for (Entry e : ledger) {
            if (e.terminal.equals(t.id) && e.trace == rq.getOld_trace()) {
                o = e;
            }
        }
        if (o == null) {
            return "25";
        }
        rs.setTrace(o.trace);
        rs.setOld_trans_type(o.transType);
        rs.setPan(o.pan);
        rs.setAmount(String.format(Locale.US, "%012d", o.amount));
        rs.setRetriRefNum(o.rrn);
        rs.setAuth_code(o.authCode);
        rs.setHost_date(o.date);
        rs.setHost_time(o.time);
        rs.setBank_id(BANK_ID);
        return "BOOKED".equals(o.state) ? "00" : "DECLINED".equals(o.state) ? o.returnCode : "25";
    }

    private String upload(Terminal t, JsonTradeData rq, JsonTradeData rs) {
        for (Entry e : ledger) {
            if (e.rrn != null && e.rrn.equals(rq.getRetriRefNum())) {
                e.tc = rq.getEMVTC();
                return "00";
            }
        }
        // an offline-approved card trade that the host has not seen: booked from its upload
        Account a = accounts.get(pan(rq));
        if (a == null || rq.getAmount() == null) {
            return "25";
        }
        long amount = Long.parseLong(rq.getAmount());
        a.balance -= amount;
        book(t, rq, pan(rq), amount, "00", rs).tc = rq.getEMVTC();
        return "00";
    }

    private Entry book(Terminal t, JsonTradeData rq, String pan, long amount, String code, JsonTradeData rs) {
        sequence++;
        String rrn = rs.getHost_time() + String.format(Locale.US, "%06d", sequence);
        String auth = "00".equals(code) ? String.format(Locale.US, "%06d", (sequence * 7919) % 1000000) : null;
        Entry e = new Entry(t.id, rq.getTrans_type(), rq.getTrace(), rq.getlBatchNo(), pan, amount, code, rrn, auth,
                rs.getHost_date(), rs.getHost_time());
        ledger.add(e);
        rs.setPan(pan);
        rs.setAmount(String.format(Locale.US, "%012d", amount));
        rs.setRetriRefNum(rrn);
        rs.setAuth_code(auth);
        rs.setBank_id(BANK_ID);
        rs.setAcq_bank_id(BANK_ID);
        rs.setBank_name(encoded(BANK_NAME, "GBK"));
        if (accounts.containsKey(pan)) {
            rs.setExpire_date(accounts.get(pan).expiry);
        }
        return e;
    }

    private Entry find(String terminal, int trace, int batch) {
        for (Entry e : ledger) {
            if (e.terminal.equals(terminal) && e.trace == trace && e.batch == batch && "00".equals(e.returnCode)) {
                return e;
            }
        }
        return null;
    }

    private void credit(String pan, long amount) {
        Account a = accounts.get(pan);
        if (a != null) {
            a.balance += amount;
        }
    }

    /** The card number: the pan field, else track 2 up to its separator. */
    private static String pan(JsonTradeData rq) {
        if (rq.getPan() != null && rq.getPan().length() > 0) {
            return rq.getPan();
        }
        String track2 = rq.getTrack2() == null ? "" : rq.getTrack2();
        return track2.split("[D=d]")[0];
    }

    /** ISO 9564 format 0 under the terminal's PIN key; no PIN block passes (no-PIN small amounts). */
    private static boolean pinMatches(Terminal t, JsonTradeData rq, String pan, Account a) throws Exception {
        if (rq.getPasswd() == null || rq.getPasswd().length() == 0) {
            return true;
        }
        byte[] block = des3(Cipher.DECRYPT_MODE, t.pik, hex(rq.getPasswd()));
        String digits = pan.substring(0, pan.length() - 1);
        byte[] panField = hex("0000" + digits.substring(Math.max(0, digits.length() - 12)));
        for (int i = 0; i < 8; i++) {
            block[i] ^= panField[i];
        }
        String field = hex(block);
        int length = Integer.parseInt(field.substring(0, 2));
        return length >= 4 && length <= 12 && field.substring(2, 2 + length).equals(a.pin);
    }

    /** MAC of a message: MD5 of the JSON bytes, its two halves XORed, then the X9.19 retail MAC. */
    static byte[] mac(byte[] json, byte[] mak) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(json);
        byte[] folded = new byte[8];
        for (int i = 0; i < 8; i++) {
            folded[i] = (byte) (md5[i] ^ md5[8 + i]);
        }
        return DESedeCoder.calculateMac(folded, mak);
    }

    /** 3DES(master, key) followed by the key check value (first 4 bytes of 3DES(key, zeros)), as hex. */
    private static String keyUnderMaster(byte[] master, byte[] key) throws Exception {
        byte[] cipher = des3(Cipher.ENCRYPT_MODE, master, key);
        byte[] kcv = Arrays.copyOf(des3(Cipher.ENCRYPT_MODE, key, new byte[8]), 4);
        return hex(cipher) + hex(kcv);
    }

    private static byte[] des3(int mode, byte[] key16, byte[] data) throws Exception {
        byte[] key24 = Arrays.copyOf(key16, 24);
        System.arraycopy(key16, 0, key24, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key24, "DESede"));
        return cipher.doFinal(data);
    }

    private byte[] newKey() {
        byte[] key = new byte[16];
        random.nextBytes(key);
        return key;
    }

    /** Text as the engine reads it back: the bytes of the charset, carried as ISO-8859-1 characters. */
    private static String encoded(String text, String charset) {
        try {
            return new String(text.getBytes(charset), "ISO8859-1");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(String code) {
        switch (code) {
            case "00": return "交易成功";
            case "12": return "无效交易";
            case "14": return "无效卡号";
            case "25": return "找不到原始交易";
            case "30": return "报文格式错误";
            case "51": return "余额不足";
            case "55": return "密码错误";
            case "61": return "超出金额限制";
            case "64": return "原始金额错误";
            case "77": return "请重新签到";
            case "94": return "重复交易";
            default: return "MAC校验错";
        }
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }
}
