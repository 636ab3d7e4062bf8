/*
 * Static helpers that move bytes between files, streams and memory, and that work on file paths.
 * The writers open a FileOutputStream on a given path and either replace the file or append to it.
 * The readers drain an InputStream in 1024-byte chunks into a byte array. The one-argument
 * getByteArrayFromInputStream variants share one body and differ only in the text logged when
 * nothing was read; another variant takes its stream from a DataHandler. The path helpers split a
 * path into directory and name, or create missing directories level by level, and no state is
 * shared beyond the logger.
 */
package com.torlavia.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.activation.DataHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {
	private static final Logger logger = LoggerFactory.getLogger(FileUtils.class);
	
	/**
	 * 创建文件
	 * @param filePath		文件路径
	 * @param data			文件数据
	 * @return	存储结果,true:存储成功
	 * @throws Exception
	 */
	public static boolean writeFile(String filePath, byte[] data) throws Exception {
		// Any existing file at filePath is truncated and replaced, and try-with-resources closes
		// the stream whether the write succeeds or fails.
		try(FileOutputStream out = new FileOutputStream(filePath);) {
	        out.write(data);  
	        out.flush();
	        logger.info("创建文件" + filePath + "成功!");
	        return true;
	    } catch (IOException e) {
	    	logger.error("创建文件" + filePath + "失败!", e);
	        // Only this message reaches the caller; the IOException itself is kept only in the log
	        // entry written just above.
	        throw new Exception("文件创建失败!");
	    }
	}
	
    /**
     * The bytes are written whole and replace any existing file. Unlike writeFile, failures reach
     * the caller as an UncheckedIOException that wraps the original exception, so callers need not
     * declare checked exceptions.
     */
    public static void saveDataHandler(byte[] bytes, String targetPath) {
        File endFile = new File(targetPath);
        // The platform's separator marks the directory; a path with none gives lastIndexOf -1 and
        // substring throws StringIndexOutOfBoundsException before any file is written.
        String dirPath = targetPath.substring(0,targetPath.lastIndexOf(File.separator));
        File endFile1 = new File(dirPath);
        // The mkdirs result is ignored, so a failure to create the directory only shows up as the
        // FileNotFoundException below, which reaches the caller.
        endFile1.mkdirs();
        try (OutputStream os = new FileOutputStream(endFile);){
        	os.write(bytes);
            logger.info("创建文件" + targetPath + "成功!");
        } catch (FileNotFoundException e) {
            logger.error(targetPath + "未找到!");
            throw new UncheckedIOException(e);
        } catch (IOException ioe) {
            logger.error("创建文件" + targetPath + "失败!");
            throw new UncheckedIOException(ioe);
        }
    }
	
    /**
     * Returns an open stream that the caller must close, or null when the file cannot be opened;
     * that failure is logged at info level and printed, not thrown.
     */
    public static InputStream downloadDataHandler(String targetPath) {
        File file = new File(targetPath);
        InputStream is = null;
        try {
			is = new FileInputStream(file);
			logger.info("下载文件成功:"+targetPath);
		} catch (FileNotFoundException e) {
			logger.info("下载文件失败:"+targetPath);
			e.printStackTrace();
		}
        return is;
    }
	
	// 追加写入当前目录下按日期命名的文件
	public static boolean appendFile(byte[] data) throws Exception {
		try{
			// The date is taken on every call, so a new day writes to a new file in the process's
			// working directory, named by the yyyyMMdd pattern followed by AfisSql.txt.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
	    	String dateStr = simpleDateFormat.format(new Date());
			String path = "./" + dateStr + "AfisSql.txt";
	    	File file = new File(path);
			// Opened in append mode, so earlier writes the same day are kept.
			try (FileOutputStream out = new FileOutputStream(file,true)) {
		        out.write(data);
		        out.flush();
			}
	        return true;
	    } catch (IOException e) {
	        // The IOException is neither logged nor chained here, so the caller sees only the
	        // message.
	        throw new Exception("文件创建失败!");
	    }
	}
	
	/**
	 * 追加写入文件
	 * @param path			文件路径
	 * @param data			文件数据
	 * @return	存储结果,true:存储成功
	 * @throws Exception
	 */
	public static boolean appendFile(String path, byte[] data) throws Exception {
		// The file is created if absent and data goes after its current end; the method returns
		// true or throws, never false.
		try(FileOutputStream out = new FileOutputStream(new File(path),true)) {
	        out.write(data);  
	        out.flush();
	        return true;
	    } catch (IOException e) {
	        throw new Exception("文件创建失败!");
	    }
	}

	/**
	 * Manual run: copies one file under ./LT into ./LT/c.fpt through the stream overload of
	 * writeFile; any error is only printed.
	 */
	public static void main(String[] args) {
		try {
			writeFile("./LT/c.fpt",new FileInputStream(new File("./LT/000000000000000000000000073307.fpt")),"GBK");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建文件
	 * @param filePath		文件路径
	 * @param inputStream	文件数据
	 * @param encoding		文件编码格式
	 * @return	存储结果,true:存储成功
	 * @throws Exception
	 */
	public static boolean writeFile(String filePath, InputStream inputStream, String encoding) throws Exception {
		// The bytes are copied as they are: read and written in the same encoding, text and binary
		// content come out unchanged. Both streams are closed.
		try (InputStream in = inputStream; FileOutputStream out = new FileOutputStream(filePath)) {
			byte[] buffer = new byte[1024];
			int len = -1;
			// Only len bytes are written because a read may fill the buffer only partly; -1 marks
			// the end of the stream.
			while((len = in.read(buffer)) != -1){
				out.write(buffer, 0, len);
			}
	        out.flush();
	        logger.info("创建文件" + filePath + "成功!");
	        return true;
	    } catch (IOException e) {
	    	logger.error("创建文件" + filePath + "失败!", e);
	        throw new Exception("文件创建失败!");
	    }
	}
	
	/**
	 * Splits filepath into {directory, file name}, with the directory ending in its separator and
	 * the name given a .fpt extension when it has none. When the path contains a colon, the
	 * directory part starts at index length instead of 0, so that many leading characters are
	 * dropped.
	 */
	public static String[] getFileNameAndPath(String filepath, int length){
		String[] fileNameAndPath = new String[2];
		if(filepath.contains(":")){
			// The slash is chosen when it occurs after index 0; otherwise the backslash branch
			// runs, and a path with neither separator makes lastIndexOf return -1, so substring
			// throws StringIndexOutOfBoundsException.
			if(filepath.lastIndexOf("/") > 0){
				String filename = filepath.substring(filepath.lastIndexOf("/") + 1, filepath.length());
				// The case-insensitive contains test leaves names such as A.FPT or x.fpt.bak
				// unchanged and appends .fpt to all others.
				if(!filename.toUpperCase().contains(".FPT")){
					filename = filename + ".fpt";
				}
				fileNameAndPath[1] = filename;
				// Example with length 2: D:/data/x/abc gives the name abc.fpt and the directory
				// /data/x/, because the first two characters are skipped.
				fileNameAndPath[0] = filepath.substring(length, filepath.lastIndexOf("/")) + "/";
			}
			else{
				String filename = filepath.substring(filepath.lastIndexOf("\\") + 1, filepath.length());
				if(!filename.toUpperCase().contains(".FPT")){
					filename = filename + ".fpt";
				}
				fileNameAndPath[1] = filename;
				fileNameAndPath[0] = filepath.substring(length, filepath.lastIndexOf("\\")) + "\\";
			}
		}
		else{
			if(filepath.lastIndexOf("/") > 0){
				String filename = filepath.substring(filepath.lastIndexOf("/") + 1, filepath.length());
				if(!filename.toUpperCase().contains(".FPT")){
					filename = filename + ".fpt";
				}
				fileNameAndPath[1] = filename;
				// Without a colon the directory keeps the path from index 0, so a/b/c gives a/b/
				// and c.fpt.
				fileNameAndPath[0] = filepath.substring(0, filepath.lastIndexOf("/")) + "/";
			}
			else{
				String filename = filepath.substring(filepath.lastIndexOf("\\") + 1, filepath.length());
				if(!filename.toUpperCase().contains(".FPT")){
					filename = filename + ".fpt";
				}
				fileNameAndPath[1] = filename;
				fileNameAndPath[0] = filepath.substring(0, filepath.lastIndexOf("\\")) + "\\";
			}
		}
		
		return fileNameAndPath;
	}
	
	/**
	 * Reads the stream to its end and returns its bytes. A null stream gives an empty array rather
	 * than null, and an empty stream also gives an empty array, logged as an error.
	 */
	public static byte[] getByteArrayFromInputStream(InputStream inputStream) {
		byte[] data = new byte[0];
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			// data is set only after the whole stream has been read, so an exception during
			// reading leaves it as the empty array, which is then returned after the stack trace
			// is printed.
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败");
			}
			// The stream is closed only when reading completes; after an exception it is left open
			// for the caller.
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same steps as getByteArrayFromInputStream(InputStream); only the error log text differs.
	 */
	public static byte[] getByteArrayFromInputStreamZipUtils72(InputStream inputStream) {
		byte[] data = new byte[0];
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败,ZipUtils72");
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same steps as getByteArrayFromInputStream(InputStream), with its own error log text.
	 */
	public static byte[] getByteArrayFromInputStreamTaskHandler71(InputStream inputStream) {
		byte[] data = new byte[0];
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败,TaskHandler71");
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same steps as getByteArrayFromInputStream(InputStream), with its own error log text.
	 */
	public static byte[] getByteArrayFromInputStreamShareXmlUtils2082(InputStream inputStream) {
		byte[] data = new byte[0];
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败,ShareXmlUtils2082");
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same steps as getByteArrayFromInputStream(InputStream), with its own error log text.
	 */
	public static byte[] getByteArrayFromInputStreamOssUtils155(InputStream inputStream) {
		byte[] data = new byte[0];
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败,OssUtils155");
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same steps as getByteArrayFromInputStream(InputStream), with its own error log text.
	 */
	public static byte[] getByteArrayFromInputStreamOssUtils38(InputStream inputStream) {
		byte[] data = new byte[0];
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败,OssUtils38");
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same steps as getByteArrayFromInputStream(InputStream), with its own error log text.
	 */
	public static byte[] getByteArrayFromInputStreamCreateXml26(InputStream inputStream) {
		byte[] data = new byte[0];
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败,CreateXml26");
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same steps as getByteArrayFromInputStream(InputStream), with its own error log text.
	 */
	public static byte[] getByteArrayFromInputStreamBaseAfisDataGet63(InputStream inputStream) {
		byte[] data = new byte[0];
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败,BaseAfisDataGet63");
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The stream comes from dataHandler. If getInputStream throws, the error is logged and an
	 * empty array is returned; otherwise reading works as in the one-argument variant, and info is
	 * logged only when the result is empty.
	 */
	public static byte[] getByteArrayFromInputStreamBaseAfisData64(DataHandler dataHandler, String info) {
		byte[] data = new byte[0];
		InputStream inputStream = null;
		try {
			inputStream = dataHandler.getInputStream();
		} catch (IOException e) {
			logger.error("InputStream转化失败，FileUtils433");
			e.printStackTrace();
		}
		if(inputStream == null){
			return data;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
			data = byteArrayOutputStream.toByteArray();
			if(data != null && data.length > 0){
				logger.info("InputStream转化byte[]成功");
			}
			else{
				logger.error("InputStream转化byte[]失败,BaseAfisData64");
				logger.error("data:" + data);
				logger.error("上传的info" + info);
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 转化InputStream
	 * @param inputStream	InputStream
	 * @param encoding		文件编码格式
	 * @return				byte[]
	 */
	public static byte[] getByteArrayFromInputStream(InputStream inputStream, String encoding) {
		// Unlike the one-argument overload, a null stream yields null here rather than an empty
		// array.
		logger.info("从InputStream获取byte[]");
		if(inputStream == null){
			return null;
		}
		byte[] data = new byte[0];
		try {
			// Decoding with encoding and encoding back can change the bytes, because input that is
			// not valid in that encoding is replaced while decoding. An unsupported encoding name
			// throws here, and after the stack trace is printed the empty array is returned with
			// the stream still open.
			InputStreamReader reader = new InputStreamReader(inputStream, encoding);
			BufferedReader bufferedReader = new BufferedReader(reader);
			// The text is read whole, line terminators included, and encoded again with encoding.
			StringBuilder text = new StringBuilder();
			char[] buffer = new char[1024];
			int len = -1;
			while ((len = bufferedReader.read(buffer)) != -1) {
				text.append(buffer, 0, len);
			}
			data = text.toString().getBytes(encoding);
			if(data.length > 0){
				logger.info("获取byte[]成功");
			}
			else{
				logger.error("获取byte[]失败");
			}
			inputStream.close();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}


	/**
	 * 递归创建多级目录
	 * @param dir 目录路径
	 */
	public static void mkDir(File dir) throws IOException{
		// getParentFile is null for a single-segment relative path or a root, which ends the
		// recursion. mkdir results are ignored.
		if(dir.getParentFile() == null || dir.getParentFile().exists()){
			dir.mkdir();    
		}
		else{
			// Example: for a/b/c where only a exists, the call climbs to a/b, creates it, then
			// returns and creates a/b/c, so each parent is made before its child.
			mkDir(dir.getParentFile());
			dir.mkdir();    
		}
	}

	/**
	 * Creates every directory level of path in turn. It returns false only when splitting throws,
	 * as for a null path, and true otherwise, whether or not any mkdir succeeded.
	 */
	public static boolean checkPath(String path) {
    	String[] paths;
    	try {
			// The backslash is tried first. A path with fewer than two backslash parts is split on
			// the slash instead, so a/b/c gives a, b and c, while a\b/c splits only into a and
			// b/c.
			paths = path.split("\\\\");
			if (paths.length < 2) {
				paths = path.split("/");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
         StringBuilder stringBuilder = new StringBuilder(); 
         for (String string : paths) {
        	 stringBuilder.append(string);
        	 // Each prefix is rebuilt with File.separator between the parts, so a, b and c create
        	 // a, then a/b, then a/b/c, skipping those that exist.
        	 File file = new File(stringBuilder.toString());
        	 if (!file.exists()) {
				file.mkdir();
			}
        	 stringBuilder.append(File.separator);
         }
        return true;
    }
}
