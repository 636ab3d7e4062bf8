/*
 * Checks the file helpers against a JUnit temporary folder. The tests cover writing and appending
 * bytes, saving data into folders that may not exist, and reading streams and DataHandlers into
 * byte arrays. They also cover splitting a path into folder and file name and creating nested
 * folders. Each test gets a fresh folder, so no files carry over between tests.
 */
package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

    @TempDir
    Path dir;

    private static String read(Path path) throws Exception {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    @Test
    void writeAndAppend() throws Exception {
        Path file = dir.resolve("a.txt");
        // writeFile creates the file and appendFile adds after its existing bytes, so the file
        // reads as the two characters in order.
        assertTrue(FileUtils.writeFile(file.toString(), "甲".getBytes(StandardCharsets.UTF_8)));
        assertTrue(FileUtils.appendFile(file.toString(), "乙".getBytes(StandardCharsets.UTF_8)));
        assertEquals("甲乙", read(file));

        // 按字节原样写入，行结束符和非文本字节不变
        byte[] bytes = {'a', '\r', '\n', 'b', (byte) 0x81, (byte) 0xff, 0};
        Path copy = dir.resolve("b.bin");
        assertTrue(FileUtils.writeFile(copy.toString(), new ByteArrayInputStream(bytes), "GBK"));
        assertArrayEquals(bytes, Files.readAllBytes(copy));

        // Unlike saveDataHandler below, writeFile is expected to fail when the parent folder no
        // does not exist, with exactly this message.
        Exception e = assertThrows(Exception.class,
                () -> FileUtils.writeFile(dir.resolve("no/c.txt").toString(), new byte[] {1}));
        assertEquals("文件创建失败!", e.getMessage());
    }

    @Test
    void saveDataHandlerMakesTheFolder() throws Exception {
        Path file = dir.resolve("sub").resolve("a.bin");
        FileUtils.saveDataHandler(new byte[] {7, 8}, file.toString());
        assertArrayEquals(new byte[] {7, 8}, Files.readAllBytes(file));

        // 目录位置已是文件，无法写入
        String blocked = dir.resolve("a.bin").resolve("b.bin").toString();
        Files.write(dir.resolve("a.bin"), new byte[] {1});
        assertThrows(UncheckedIOException.class, () -> FileUtils.saveDataHandler(new byte[] {7}, blocked));
    }

    @Test
    void readingStreams() throws Exception {
        // A missing file gives null rather than an exception.
        assertNull(FileUtils.downloadDataHandler(dir.resolve("missing").toString()));
        Path file = dir.resolve("d.txt");
        Files.write(file, "abc".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = FileUtils.downloadDataHandler(file.toString())) {
            assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), FileUtils.getByteArrayFromInputStream(in));
        }
        // For a null stream the one-argument form returns an empty array, while the charset form
        // below returns null.
        assertEquals(0, FileUtils.getByteArrayFromInputStream(null).length);

        DataHandler handler = new DataHandler(new FileDataSource(file.toFile()));
        assertEquals("abc", new String(FileUtils.getByteArrayFromInputStreamBaseAfisData64(handler, "info"),
                StandardCharsets.UTF_8));

        // GBK text with a newline comes back byte for byte, so the charset form is expected to
        // keep line endings.
        byte[] gbk = "中文\n第二行".getBytes("GBK");
        assertArrayEquals(gbk, FileUtils.getByteArrayFromInputStream(new ByteArrayInputStream(gbk), "GBK"));
        assertNull(FileUtils.getByteArrayFromInputStream(null, "UTF-8"));
    }

    @Test
    void fileNameAndPathForEachSeparator() {
        // In these cases, the second argument equals the number of leading characters dropped from
        // the folder part: 2 removes C: and 0 removes none. The input's separator is kept. .fpt is
        // added when there is no extension, and an existing .FPT keeps its case.
        assertArrayEquals(new String[] {"/a/b/", "x.fpt"}, FileUtils.getFileNameAndPath("C:/a/b/x", 2));
        assertArrayEquals(new String[] {"\\a\\", "x.FPT"}, FileUtils.getFileNameAndPath("C:\\a\\x.FPT", 2));
        assertArrayEquals(new String[] {"a/b/", "x.fpt"}, FileUtils.getFileNameAndPath("a/b/x", 0));
        assertArrayEquals(new String[] {"a\\", "x.fpt"}, FileUtils.getFileNameAndPath("a\\x", 0));
    }

    @Test
    void nestedFolders() throws Exception {
        assertTrue(FileUtils.checkPath(dir.resolve("p/q/r").toString()));
        assertTrue(new File(dir.toFile(), "p/q/r").isDirectory());
        File nested = new File(dir.toFile(), "m/n/o");
        FileUtils.mkDir(nested);
        assertTrue(nested.isDirectory());

        // 相对路径逐级创建到第一段
        File relative = new File("mkdir-" + System.nanoTime(), "sub");
        try {
            FileUtils.mkDir(relative);
            assertTrue(relative.isDirectory());
        } finally {
            // The child is deleted before the parent, since File.delete fails on a folder that is
            // not empty.
            relative.delete();
            relative.getParentFile().delete();
        }
    }
}
