/*
 * Checks the class-path roots returned by ThunkInvoker opcode 7 for a payload built by Fd.h_2 from
 * a parent-less URLClassLoader and the system file system. A directory comes back as a pair of
 * FileSystem.SYSTEM and its path, and a jar comes back as a zip file system paired with "/". The
 * zip file system's checked keys hold every entry and parent directory except the .class file. The
 * test builds jars as raw bytes with ZipOutputStream, which lets it patch the end record to
 * produce zip64 and spanned archives.
 */
package app.auth

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URLClassLoader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DispatchClassPathTest {
    private val dir = Files.createTempDirectory("roots").toFile()
    private val system = FileSystem.SYSTEM

    private fun zip(vararg names: String): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { z -> for (n in names) { z.putNextEntry(ZipEntry(n)); z.write(n.toByteArray()); z.closeEntry() } }
    }.toByteArray()

    /**
     * The null parent keeps the JVM's own roots out of the result, so only the given files are
     * listed, which size 2 confirms. invoke() returns Any?, hence the cast.
     */
    private fun roots(vararg files: File): List<*> =
        ThunkInvoker(Fd.h_2(URLClassLoader(files.map { it.toURI().toURL() }.toTypedArray(), null), system), 7).invoke() as List<*>

    private fun jar(name: String, bytes: ByteArray) = File(dir, name).apply { writeBytes(bytes) }

    @Test
    fun classPathRootsListDirectoriesAndJarIndexes() {
        val classes = File(dir, "classes").apply { mkdirs() }
        val lib = jar("lib.jar", zip("META-INF/MANIFEST.MF", "a/res.txt", "a/B.class"))
        val found = roots(classes, lib)
        assertEquals(system to classes.toOkioPath(), found[0])
        val (zipFs, root) = found[1] as Pair<*, *>
        assertEquals("/".toPath(), root)
        zipFs as Ed.P
        assertEquals(lib.toOkioPath(), zipFs.a)
        assertEquals(listOf("/", "/META-INF", "/META-INF/MANIFEST.MF", "/a", "/a/res.txt"), zipFs.c.keys.map { it.toString() }.sorted())
        assertEquals(2, found.size)

        // The same archive as zip64: a zip64 record and locator before an end record whose fields are maxed out.
        val plain = zip("META-INF/MANIFEST.MF", "b/c.txt")
        // ZipOutputStream writes no archive comment, so the end record is the fixed 22 bytes at
        // the very end.
        val eocd = plain.size - 22
        val header = ByteBuffer.wrap(plain, eocd, 22).order(ByteOrder.LITTLE_ENDIAN)
        // Indexed getShort and getInt read absolute positions in the whole array, not in the
        // wrapped slice, which is why eocd is added again. Offsets 10, 12 and 16 are the entry
        // count, central directory size and central directory offset.
        val count = header.getShort(eocd + 10).toLong()
        val cdSize = header.getInt(eocd + 12).toLong()
        val cdOffset = header.getInt(eocd + 16).toLong()
        // The tail holds a 56-byte zip64 end record (44 is its size after the first 12 bytes), a
        // 20-byte locator pointing at eocd, where that record will start, and a 22-byte classic
        // end record whose -1 fields send the reader to the zip64 values.
        val tail = ByteBuffer.allocate(56 + 20 + 22).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0x06064b50).putLong(44).putShort(45).putShort(45).putInt(0).putInt(0)
            .putLong(count).putLong(count).putLong(cdSize).putLong(cdOffset)
            .putInt(0x07064b50).putInt(0).putLong(eocd.toLong()).putInt(1)
            .putInt(0x06054b50).putShort(0).putShort(0).putShort(-1).putShort(-1).putInt(-1).putInt(-1).putShort(0)
        // copyOf(eocd) drops the original end record, so the new tail follows the central
        // directory directly.
        val zip64 = roots(jar("big.jar", plain.copyOf(eocd) + tail.array()))
        assertEquals(listOf("/", "/META-INF", "/META-INF/MANIFEST.MF", "/b", "/b/c.txt"), ((zip64[0] as Pair<*, *>).first as Ed.P).c.keys.map { it.toString() }.sorted())

        // Byte eocd + 4 is the disk-number field, and any nonzero value there must be refused with
        // exactly this message.
        val spanned = plain.copyOf().also { it[eocd + 4] = 1 } // disk number 1
        assertEquals("unsupported zip: spanned", assertThrows(IOException::class.java) { roots(jar("spanned.jar", spanned)) }.message)
    }
}
