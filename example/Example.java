import com.seldarix.framework.images.ImageManager;
import com.seldarix.framework.images.Size;

import java.net.URI;

/**
 * Prints the picture URI and the logo URI of a supplier's car group, then waits for the
 * background threads that render the small and large copies.
 * Arguments: SUPPLIER_ID LINK COUNTRY CARGROUP SIZE (LINK "-" for none, SIZE e.g. SMALL_IMAGE).
 */
public class Example {
	public static void main(String[] args) throws InterruptedException {
		int supplierId = Integer.parseInt(args[0]);
		URI link = "-".equals(args[1]) ? null : URI.create(args[1]);

		System.out.println(ImageManager.getInstance().getImage(supplierId, link, args[2], args[3], Size.valueOf(args[4])));
		System.out.println(ImageManager.getInstance().getSupplierImage(supplierId));

		// the resize threads are daemon threads of this thread's group
		Thread[] threads = new Thread[Thread.activeCount() + 1];
		// enumerate fills at most the array's length; the extra slot leaves room for a thread
		// started after activeCount was taken.
		int count = Thread.enumerate(threads);
		for (int i = 0; i < count; i++) {
			// Joining the current thread would wait on itself forever.
			if (threads[i] != Thread.currentThread()) {
				threads[i].join();
			}
		}
	}
}
