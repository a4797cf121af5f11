import java.io.*;
import java.util.*;
import java.util.zip.*;

/** android-all is Android's framework with its hidden API, not the SDK that apps compile against: its hidden
 *  Context.getUser() and getUserId() clash with the app's own getters of the same names. This writes copies of
 *  Context and ContextWrapper without those methods for javac (they go first on its class path and are removed
 *  after compiling, so nothing runs with them). Usage: java HiddenApi.java <android-all.jar> <out dir> */
public class HiddenApi {
    static final Set<String> HIDDEN = Set.of("getUser", "getUserId");

    public static void main(String[] a) throws IOException {
        try (ZipFile jar = new ZipFile(a[0])) {
            for (String name : List.of("android/content/Context.class", "android/content/ContextWrapper.class")) {
                byte[] b = strip(jar.getInputStream(jar.getEntry(name)).readAllBytes());
                File out = new File(a[1], name);
                out.getParentFile().mkdirs();
                try (FileOutputStream o = new FileOutputStream(out)) { o.write(b); }
            }
        }
    }

    static byte[] strip(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int n = in.readUnsignedShort();
        out.writeShort(n);
        String[] utf = new String[n];
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> { utf[i] = in.readUTF(); out.writeUTF(utf[i]); }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                default -> throw new IOException("bad constant tag " + tag);
            }
        }
        out.writeShort(in.readUnsignedShort());              // access
        out.writeShort(in.readUnsignedShort());              // this
        out.writeShort(in.readUnsignedShort());              // super
        int interfaces = in.readUnsignedShort();
        out.writeShort(interfaces);
        for (int i = 0; i < interfaces; i++) out.writeShort(in.readUnsignedShort());
        copyMembers(in, out, utf, false);                    // fields
        copyMembers(in, out, utf, true);                     // methods
        in.transferTo(out);                                  // class attributes
        return bo.toByteArray();
    }

    static void copyMembers(DataInputStream in, DataOutputStream out, String[] utf, boolean drop) throws IOException {
        int count = in.readUnsignedShort();
        ByteArrayOutputStream kept = new ByteArrayOutputStream();
        DataOutputStream k = new DataOutputStream(kept);
        int keptCount = 0;
        for (int i = 0; i < count; i++) {
            ByteArrayOutputStream one = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(one);
            o.writeShort(in.readUnsignedShort());
            int name = in.readUnsignedShort();
            o.writeShort(name);
            o.writeShort(in.readUnsignedShort());
            int attrs = in.readUnsignedShort();
            o.writeShort(attrs);
            for (int j = 0; j < attrs; j++) {
                o.writeShort(in.readUnsignedShort());
                int len = in.readInt();
                o.writeInt(len);
                o.write(in.readNBytes(len));
            }
            if (drop && HIDDEN.contains(utf[name])) continue;
            k.write(one.toByteArray());
            keptCount++;
        }
        out.writeShort(keptCount);
        out.write(kept.toByteArray());
    }
}
