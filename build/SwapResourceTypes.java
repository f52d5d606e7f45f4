/*
 * Rewrites the resource apk named first so that resource ids of types 1 and 3 in package 0x7f
 * trade places, then applies the same trade to the text of each remaining argument. main copies
 * every zip entry into a new archive held in memory. resources.arsc passes through table and
 * binary XML entries through xml, and both patch the little-endian bytes in place through swap and
 * value. The archive is written back over the input only after both zip streams have closed, so a
 * failure midway leaves the file as it was.
 */
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Swaps resource types 0x01 and 0x03 of package 0x7f in what aapt wrote: the resource table, the
 * compiled XML files of the resource apk, and the R.java files. Usage: resources.ap_ R.java...
 */
public class SwapResourceTypes {

    /**
     * Only the upper 16 bits are tested and the entry index is kept: 0x7f010005 becomes 0x7f030005
     * and back, while 0x7f020001 or 0x01010004 come out unchanged.
     */
    static int swap(int id) {
        int top = id >>> 16;
        return top == 0x7f01 ? 0x7f030000 | (id & 0xffff) : top == 0x7f03 ? 0x7f010000 | (id & 0xffff) : id;
    }

    /** Swaps the resource id in a Res_value at pos when it is a reference or an attribute. */
    static void value(ByteBuffer b, int pos) {
        // A Res_value is a 16-bit size, a reserved byte, the type byte at pos + 3 and the 32-bit
        // data at pos + 4; values of other types hold no id and are left alone.
        int type = b.get(pos + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) {
            b.putInt(pos + 4, swap(b.getInt(pos + 4)));
        }
    }

    static void table(ByteBuffer b) {
        // Every chunk starts with a 16-bit type, a 16-bit header size and a 32-bit total size; the
        // walk starts past the table header and steps by each chunk's total size.
        int end = b.getInt(4);
        for (int pos = b.getShort(2); pos < end; pos += b.getInt(pos + 4)) {
            if (b.getShort(pos) != 0x0200) continue;
            int packageEnd = pos + b.getInt(pos + 4);
            // The type names: the name of type id n stands at index n - 1.
            int types = pos + b.getInt(pos + 268);
            // The string offsets start right after the pool header; entry 0 names type 1 and entry
            // 2 names type 3, so swapping them keeps each name with its new id.
            int offsets = types + b.getShort(types + 2);
            int first = b.getInt(offsets);
            b.putInt(offsets, b.getInt(offsets + 8));
            b.putInt(offsets + 8, first);
            for (int chunk = pos + b.getShort(pos + 2); chunk < packageEnd; chunk += b.getInt(chunk + 4)) {
                int kind = b.getShort(chunk);
                if (kind == 0x0202 || kind == 0x0201) {
                    // 4 - id maps 1 to 3 and 3 to 1; the id byte of every other type is kept.
                    int id = b.get(chunk + 8);
                    if (id == 1 || id == 3) b.put(chunk + 8, (byte) (4 - id));
                }
                if (kind != 0x0201) continue;
                int count = b.getInt(chunk + 12);
                int entries = chunk + b.getInt(chunk + 16);
                for (int i = 0; i < count; i++) {
                    // The offset array starts after the type chunk's header; an offset of -1 marks
                    // an index with no entry, which is skipped.
                    int offset = b.getInt(chunk + b.getShort(chunk + 2) + 4 * i);
                    if (offset == -1) continue;
                    int entry = entries + offset;
                    int size = b.getShort(entry);
                    // Flag bit 1 clear means one Res_value follows the entry header; set means a
                    // parent id at entry + 8, a count at entry + 12, then count maps of 12 bytes,
                    // each a 4-byte name id and a Res_value.
                    if ((b.getShort(entry + 2) & 1) == 0) {
                        value(b, entry + size);
                        continue;
                    }
                    // The parent and each map's name are ids themselves, so they go through swap
                    // unconditionally, which leaves ids of other types intact.
                    b.putInt(entry + 8, swap(b.getInt(entry + 8)));
                    int maps = b.getInt(entry + 12);
                    for (int m = 0, map = entry + size; m < maps; m++, map += 12) {
                        b.putInt(map, swap(b.getInt(map)));
                        value(b, map + 4);
                    }
                }
            }
        }
    }

    static void xml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int pos = b.getShort(2); pos < end; pos += b.getInt(pos + 4)) {
            int kind = b.getShort(pos);
            if (kind == 0x0180) {
                // Every 4-byte word after the 8-byte chunk header is treated as an id and swapped.
                for (int id = pos + 8; id < pos + b.getInt(pos + 4); id += 4) b.putInt(id, swap(b.getInt(id)));
            } else if (kind == 0x0102) {
                int ext = pos + b.getShort(pos + 2);
                // The shorts at ext + 8, + 10 and + 12 give where the attributes start, the stride
                // between them and how many there are; each attribute's Res_value sits 12 bytes
                // in.
                int start = ext + b.getShort(ext + 8), size = b.getShort(ext + 10), count = b.getShort(ext + 12);
                for (int i = 0; i < count; i++) value(b, start + i * size + 12);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Path apk = Path.of(args[0]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipFile zip = new ZipFile(apk.toFile()); ZipOutputStream to = new ZipOutputStream(out)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(entry).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // resources.arsc goes to table; a .xml entry goes to xml only if it is longer than
                // 8 bytes and starts with chunk type 0x0003, so text XML and tiny files are copied
                // untouched.
                if (entry.getName().equals("resources.arsc")) table(b);
                else if (entry.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) xml(b);
                ZipEntry copy = new ZipEntry(entry.getName());
                copy.setMethod(entry.getMethod());
                // ZipOutputStream needs the CRC and both sizes before a STORED entry is written;
                // deflated entries get theirs computed while writing.
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setCrc(crc.getValue());
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                }
                to.putNextEntry(copy);
                to.write(data);
                to.closeEntry();
            }
        }
        // Runs after the try block has closed both streams, so out holds the finished archive and
        // the input file is no longer open.
        Files.write(apk, out.toByteArray());
        for (int i = 1; i < args.length; i++) {
            Path r = Path.of(args[i]);
            // The placeholder 0x7fXX stops ids already changed from 0x7f01 to 0x7f03 from being
            // turned back: 0x7f010002 goes to 0x7fXX0002, survives the second step, and ends as
            // 0x7f030002. Only lowercase text is matched.
            Files.writeString(r, Files.readString(r).replaceAll("0x7f01", "0x7fXX").replaceAll("0x7f03", "0x7f01").replaceAll("0x7fXX", "0x7f03"));
        }
    }
}
