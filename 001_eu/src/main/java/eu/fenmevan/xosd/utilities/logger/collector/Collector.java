/*
 * Gathers text lines from named readers into one shared first-in first-out list that a consumer
 * drains. addReader gives each new reader this collector before storing it, so the reader can call
 * addLine from its own thread. Every access to the line list is synchronized on the list.
 */
package eu.fenmevan.xosd.utilities.logger.collector;

import java.util.ArrayList;
import java.util.Hashtable;

public class Collector  {
	Hashtable<String,IReader> readers;
	ArrayList<String> lines;
		
	public Collector () {
		this.readers = new Hashtable<String, IReader>();
		this.lines = new ArrayList<String>();
	}
	
	public boolean readerNameExists(String name) {
		return this.readers.containsKey(name);
	}
	
	/**
	 * A name already in use, or a null reader, is ignored, so the first reader under a name stays.
	 */
	public void addReader(String name, IReader reader) {
		if (this.readerNameExists(name)) {
			return;
		}
		
		if (reader == null) {
			return;			
		}
		
		reader.setCollector(this);
		this.readers.put(name, reader);		
	}
	
	public void startReader(String name) {
		if (!this.readerNameExists(name)) {
			return;			
		}
		
		readers.get(name).start();
	}
	
	public void stopReader(String name) {
		if (!this.readerNameExists(name)) {
			return;			
		}
		
		IReader r = this.readers.get(name);
		r.stop();
		this.readers.remove(name);
	}
	
	public void addLine(String line) {
		synchronized (this.lines) {
			this.lines.add(line);
			System.out.println("COLLECTOR: added line, current count:" + this.lines.size());
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException on an empty list, so call hasLines first.
	 */
	public String nextLine() {
		String s;
		synchronized (this.lines) {
			s = this.lines.remove(0);
		}
		return s;
	}
	
	/**
	 * Removes at most nLines lines from the front in one locked step; with 3 queued and nLines 5,
	 * all 3 are returned, and zero or less gives an empty list.
	 */
	public ArrayList<String> nextLines(int nLines) {
		ArrayList<String> lns = new ArrayList<String>();
		synchronized (this.lines) {
			while(nLines > 0 && !this.lines.isEmpty()) {
				lns.add(this.lines.remove(0));
				nLines--;
			}
		}
		return lns;
	}
	
	public boolean hasLines() {
		boolean b;
		
		synchronized (this.lines) {
			b = !this.lines.isEmpty();
		}
		return b;		
	}
}
