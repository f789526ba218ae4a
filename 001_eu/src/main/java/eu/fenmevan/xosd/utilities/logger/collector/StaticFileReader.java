/*
 * Reads one text file line by line on a background thread and passes each line to its collector.
 * setCollector must be called before start, and Collector.addReader does this; only the first
 * collector given is kept. stop only raises the thread's flag and does not wait for the thread.
 */
package eu.fenmevan.xosd.utilities.logger.collector;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class StaticFileReader implements IReader {
	protected class ReaderThread extends Thread {
		StaticFileReader reader;
		Boolean mustStop;

		public ReaderThread(StaticFileReader parent) {
			this.reader = parent;
			this.mustStop = false;
		}
		
		public void setStop() {
			synchronized(this.mustStop) {
				this.mustStop = true;				
			}
		}
		
		@Override
		public void run() {
			try {
				BufferedReader file = new BufferedReader(new FileReader(this.reader.fileName));
				// If the reader reports not ready, the thread closes the file and ends without
				// reading anything.
				if (!file.ready()) {
					System.err.println("file not ready");
					file.close();
					return;
				}
				
				String line = file.readLine();
				while (line != null) {
						this.reader.addLine(line);
						line = file.readLine();
						// The flag is checked after the next line has already been read, so on
						// stop that line is dropped and not added.
						synchronized(this.mustStop) {
							if(this.mustStop) {
								file.close();
								return;
							}
						}
				}
				file.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	protected String fileName;
	protected Collector collector;
	protected ReaderThread reader;
	
	public StaticFileReader(String fileName) {
		this.fileName = fileName;
		this.reader = null;
		this.collector = null;
	}
	
	public void addLine(String line) {
		this.collector.addLine(line);
	}
	
	public void start() {
		// A finished thread is discarded, so calling start again reads the file from its first
		// line; a live thread makes start do nothing.
		if (this.reader != null) {
			if (this.reader.isAlive()) {
				return;
			} else {
				this.reader = null;
			}
		}
		
		this.reader = new ReaderThread(this);
		this.reader.start();	
	}
	
	public void stop() {
		if (this.reader == null) {
			return;
		}
		
		if (this.reader.isAlive()) {
			this.reader.setStop();
		}
	}
	
	public void setCollector(Collector collector) {
		if(this.collector != null) {
			return;					
		}
		this.collector = collector;
	}
}
