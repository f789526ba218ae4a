/*
 * Manual checks. test looks up the inner class's no-argument getMessage through reflection and
 * prints the Method. testTimeMachine registers three filters under names, links them src to timer
 * 1 to dest, feeds generated tokens into the src filter, runs filtering from src, and prints what
 * the dest filter holds.
 */
package eu.fenmevan.xosd.utilities.logger.tests;

import eu.fenmevan.xosd.utilities.logger.filters.ContainsFilter;
import eu.fenmevan.xosd.utilities.logger.filters.ITokenFilterManager;
import eu.fenmevan.xosd.utilities.logger.filters.TimeMachine;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import java.lang.reflect.Method;
import java.util.Collection;

public class FilterTest {

	class Simple {
		private String message;

		public Simple(String message) {
			this.message=message;
		}

		public String getMessage() {
			return message;
		}
	}

	public void test() {
        	Simple s = new
            FilterTest.Simple("message in the bottle");

		Class [] paramTypes = new Class[0];
		try {
			Method m = s.getClass().getMethod("getMessage", paramTypes);
			System.out.println(m);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public void testTimeMachine() {
		Collection<IToken> tokens = TokenGenerator.simpleTokens(10, 4, "192.168.0", 1000);

        	TimeMachine tm = new TimeMachine();
        	ContainsFilter cf = new
            ContainsFilter("source", ".3");

        	TimeMachine tm1 = new TimeMachine();
        	ContainsFilter cf2 = new
            ContainsFilter("destination", "192");

        	ITokenFilterManager mngr = new ITokenFilterManager();
	        mngr.add("timer 1", tm);
        	mngr.add("src", cf);
	        mngr.add("dest", cf2);

        	mngr.connect("src", "timer 1");
	        mngr.connect("timer 1", "dest");

        	for (IToken t : tokens) {
            		System.out.println("inserting token: " + t.toString());
            		// Tokens go straight into cf, the filter registered under "src", which is the
            		// key passed to startFilteringForSubtree below.
            		cf.add(t);
        	}
		System.out.println("finishing");
		mngr.startFilteringForSubtree("src");
		System.out.println("Final fileter:");
        while (mngr.get("dest").numTokens() > 0) {
            System.out.println(mngr.get("dest").topToken().
            toString());
        }
	}

	public static void main (String [] args) {
		FilterTest ft = new FilterTest();

		ft.testTimeMachine();


	}

}
