/*
 * Builds SimpleTokens in memory for tests, with addresses drawn from a base network, random times
 * and fixed action, type and message, each with a raw line in the bracketed format
 * SimpleTokenHandler reads.
 */
package eu.fenmevan.xosd.utilities.logger.tests;

import eu.fenmevan.xosd.utilities.logger.handlers.Utils;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;
import eu.fenmevan.xosd.utilities.logger.tokens.SimpleToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Generates simple SimpleTokens
 *
 */
public class TokenGenerator {

	private static Random rand = new Random();

	private static ArrayList<String> generateRandomIPs (int nIPs, String baseNet) {
		ArrayList<String> ips = new ArrayList<String>();
		// Clamped to 0..256 because only 256 distinct last octets exist; this also lets the draw
		// loop below finish.
		if (nIPs < 0) nIPs = 0;
		if (nIPs > 256) nIPs = 256;

		while (ips.size() < nIPs) {
			int ip = rand.nextInt(256);
			String s = baseNet + "." + String.valueOf(ip);
			if (!ips.contains(s)) {
				ips.add(s);
			}
		}

		return ips;
	}

	private static ArrayList<String> generateIPs (int nIPs, String baseNet) {
		ArrayList<String> ips = new ArrayList<String>();
		if (nIPs < 0) nIPs = 0;
		if (nIPs > 256) nIPs = 256;

		for (int i = 0; i < nIPs; i++) {
			String s = baseNet + "." + String.valueOf(i);
			if (!ips.contains(s)) {
				ips.add(s);
			}
		}

		return ips;
	}

	private static GregorianCalendar generateRandomTime(int maxDuration) {
		// A non-positive maxDuration gives null; otherwise the result is now plus 0 to
		// maxDuration-1 seconds.
		if (maxDuration <= 0) return null;
		GregorianCalendar time = new GregorianCalendar();
		int sec = rand.nextInt(maxDuration);
		time.add(Calendar.SECOND, sec);
		return time;
	}

	private static String selectRandomIp (ArrayList<String> ips) {
		// The list must be non-empty, since Random.nextInt(0) throws IllegalArgumentException;
		// simpleTokens therefore needs nServices of at least 1 whenever nTokens is positive.
		int pos = rand.nextInt(ips.size());
		return ips.get(pos);
	}

	private static String dummActionGenerator() {
		return "send_msg";
	}

	/**
	 * Generates tokens
	 *
	 * @param nTokens
	 * @param nServices
	 * @param baseNet
	 * @param maxDuration  -
	 * @return
	 */
	public static Collection<IToken>
            simpleTokens (int nTokens, int nServices, String
            baseNet, int maxDuration) {
		Collection<IToken> tokens = new ArrayList<IToken>();
		ArrayList<String> ips = generateIPs(nServices, baseNet);
		for (int i = 0; i < nTokens; i++) {
			GregorianCalendar time = generateRandomTime(maxDuration);
			String src = selectRandomIp(ips);
			String dest = selectRandomIp(ips);
			String action = dummActionGenerator();
			String type  = "nonblocking";
			String message = "bork bork bork";
			// Needs a non-null time, so maxDuration must be positive; source and destination are
			// drawn independently and may be the same address.
			String raw = "[" + Utils.convertToString(time)+ "] ";
			raw += "[" + src + "] ";
			raw += "[" + dest + "] ";
			raw += "[" + action + "] ";
			raw += "[" + type + "] ";
			raw += "[" + message + "]";
			tokens.add(new SimpleToken(time, src, dest, action, type, message, raw));
		}
		return tokens;
	}
}
