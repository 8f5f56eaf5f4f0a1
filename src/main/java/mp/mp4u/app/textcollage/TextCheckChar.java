/*
 * Turns a single character into a decoded letter image, so that text can be built out of pictures.
 * checkChar maps the 26 Latin letters, ignoring case, to one plain image set and returns null for
 * anything else. checkCharFancy maps the same letters to one of five styled image sets chosen by
 * id. It falls back to the first set for an unknown id and gives a blank image for any non-letter.
 * Both methods decode through the activity's resources on every call and keep no state, so callers
 * can use them in any order, on any character of a string, and get a separately decoded bitmap
 * each time.
 */
package mp.mp4u.app.textcollage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds only static lookups and no fields, so nothing is shared between calls and no instance is
 * ever needed. The activity argument is used only to reach its resources.
 */
public class TextCheckChar 
{
	/**
	 * Returns the plain image for a letter from a to z in either case, or null for every other
	 * character. The result comes from a chain of equality tests that assigns a decoded drawable
	 * to bRetVal in the one branch that matches, and no branch throws for unknown input. A null
	 * activity fails with a NullPointerException at the first matching branch. For a non-letter,
	 * though, the activity is never touched, so checkChar(null, '5') quietly returns null.
	 */
	public static Bitmap checkChar(Activity activity, char letter)
	{
		 // Starting at null is what gives non-letters their result: when none of the 26 tests
		 // below matches, this value reaches the return unchanged.
		 Bitmap bRetVal = null;
		 
		 // Each test compares the exact char with one lowercase and one uppercase letter, so case
		 // is folded by hand rather than through Character methods. Every letter appears in
		 // exactly one branch, so at most one decode happens per call.
		 if (letter == 'a' || letter == 'A')
		 {
			 // For example, both 'a' and 'A' land here and decode text_a. The decode runs on every
			 // call, since nothing is cached in this class, so looking up the same letter twice
			 // yields two separate bitmaps.
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_a);
		 }
		 else if (letter == 'b' || letter == 'B')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_b);
		 }
		 else if (letter == 'c' || letter == 'C')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_c);
		 }
		 else if (letter == 'd' || letter == 'D')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_d);
		 }
		 else if (letter == 'e' || letter == 'E')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_e);
		 }
		 else if (letter == 'f' || letter == 'F')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_f);
		 }
		 else if (letter == 'g' || letter == 'G')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_g);
		 }
		 else if (letter == 'h' || letter == 'H')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_h);
		 }
		 else if (letter == 'i' || letter == 'I')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_i);
		 }
		 else if (letter == 'j' || letter == 'J')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_j);
		 }
		 else if (letter == 'k' || letter == 'K')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_k);
		 }
		 else if (letter == 'l' || letter == 'L')
		 {
			 // Only the letter l is matched here. The digit '1' and the symbol '|' are different
			 // chars, so they fall past every branch and leave the result null.
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_l);
		 }
		 else if (letter == 'm' || letter == 'M')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_m);
		 }
		 else if (letter == 'n' || letter == 'N')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_n);
		 }
		 else if (letter == 'o' || letter == 'O')
		 {
			// The digit '0' never reaches this branch even though it can look like the letter, so
			// checkChar(activity, '0') returns null while 'o' and 'O' both decode text_o.
			bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_o);
		 }
		 else if (letter == 'p' || letter == 'P')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_p);
		 }
		 else if (letter == 'q' || letter == 'Q')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_q);
		 }
		 else if (letter == 'r' || letter == 'R')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_r);
		 }
		 else if (letter == 's' || letter == 'S')
		 {
			 // checkCharFancy uses the same letters but names its images font1_s and so on rather
			 // than text_s. The plain set here and the styled sets there are therefore separate
			 // drawables, and each set must exist for all 26 letters.
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_s);
		 }
		 else if (letter == 't' || letter == 'T')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_t);
		 }
		 else if (letter == 'u' || letter == 'U')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_u);
		 }
		 else if (letter == 'v' || letter == 'V')
		 {
			bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_v);
		 }
		 else if (letter == 'w' || letter == 'W')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_w);
		 }
		 else if (letter == 'x' || letter == 'X')
		 {
			bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_x);
		 }
		 else if (letter == 'y' || letter == 'Y')
		 {
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_y);
		 }
		 else if (letter == 'z' || letter == 'Z')
		 {
			 // z is the last branch. Any char that fails this test, such as ' ', '-' or '9', skips
			 // every assignment and the method returns the initial null. Supporting another
			 // character means adding an else-if for it above the return.
			 bRetVal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_z);
		 }

		 // Callers must check for null before drawing. Both an unsupported character and an image
		 // that BitmapFactory cannot decode come back as null from this single return.
		 return bRetVal;
	}
	/**
	 * Returns a styled letter image. The letter, again matched in either case, picks one of 26
	 * blocks, and id picks the style inside that block, with 0 to 4 mapping to the font1 to font5
	 * drawables. Any other id, negative or above 4, falls back to the font1 image rather than
	 * failing. Unlike checkChar, each branch returns directly instead of storing into a variable,
	 * so the first match ends the method.
	 */
	public static Bitmap checkCharFancy(Activity activity, char letter, int id)
	{	
		 // The letter is tested before id, so id has no effect on which image a non-letter gets:
		 // checkCharFancy(activity, '?', 3) goes straight to the final else. A null activity
		 // throws for every input, since every path, including that else, calls getResources.
		 if (letter == 'a' || letter == 'A')
		 {
			 // The id ladder maps each style number to the drawable one past it: id 2 gives
			 // font3_a and id 4 gives font5_a. Because of the final else, id 0 and any unknown id,
			 // for example 9 or -1, both decode font1_a, so the result cannot show whether an
			 // out-of-range style was passed.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_a);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_a);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_a);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_a);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_a);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_a);
		 }
		 else if (letter == 'b' || letter == 'B')
		 {
			 // Every letter block repeats the same five-step ladder. Adding a sixth style means
			 // adding an id == 5 branch to each of the 26 blocks. Any block left unchanged would
			 // silently return its font1 image for id 5 instead of failing.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_b);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_b);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_b);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_b);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_b);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_b);
		 }
		 else if (letter == 'c' || letter == 'C')
		 {
			 // The checks run from 0 upward and stop at the first equal value. Since each id
			 // equals at most one of them, their order does not change the result; only the set of
			 // ids listed matters.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_c);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_c);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_c);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_c);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_c);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_c);
		 }
		 else if (letter == 'd' || letter == 'D')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_d);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_d);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_d);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_d);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_d);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_d);
		 }
		 else if (letter == 'e' || letter == 'E')
		 {
			 // Case does not reach the style choice: 'e' with id 1 and 'E' with id 1 both decode
			 // font2_e, so each style set needs only one image per letter.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_e);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_e);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_e);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_e);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_e);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_e);
		 }
		 else if (letter == 'f' || letter == 'F')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_f);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_f);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_f);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_f);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_f);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_f);
		 }
		 else if (letter == 'g' || letter == 'G')
		 {
			 // As a traced case, checkCharFancy(activity, 'G', 3) fails the a to f tests, matches
			 // here, skips ids 0 to 2 and decodes font4_g. With id 7 it would fall to the final
			 // else and decode font1_g.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_g);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_g);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_g);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_g);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_g);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_g);
		 }
		 else if (letter == 'h' || letter == 'H')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_h);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_h);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_h);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_h);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_h);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_h);
		 }
		 else if (letter == 'i' || letter == 'I')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_i);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_i);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_i);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_i);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_i);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_i);
		 }
		 else if (letter == 'j' || letter == 'J')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_j);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_j);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_j);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_j);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_j);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_j);
		 }
		 else if (letter == 'k' || letter == 'K')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_k);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_k);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_k);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_k);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_k);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_k);
		 }
		 else if (letter == 'l' || letter == 'L')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_l);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_l);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_l);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_l);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_l);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_l);
		 }
		 else if (letter == 'm' || letter == 'M')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_m);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_m);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_m);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_m);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_m);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_m);
		 }
		 else if (letter == 'n' || letter == 'N')
		 {
			 // Each return decodes a fresh bitmap from resources with default options, so repeated
			 // calls for the same letter and id repeat the full decode.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_n);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_n);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_n);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_n);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_n);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_n);
		 }

		 else if (letter == 'o' || letter == 'O')
		 {
			 // Letters are tested in alphabetical order, so 'o' is matched only after the 14
			 // letters a to n have failed, which costs up to 28 comparisons. The cost is small but
			 // grows with each letter toward z.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_o);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_o);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_o);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_o);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_o);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_o);
		 }
		 else if (letter == 'p' || letter == 'P')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_p);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_p);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_p);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_p);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_p);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_p);
		 }
		 else if (letter == 'q' || letter == 'Q')
		 {
			 // Because every branch returns, control never falls out of one letter block into the
			 // next. The only exit without a letter match is the final else.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_q);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_q);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_q);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_q);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_q);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_q);
		 }
		 else if (letter == 'r' || letter == 'R')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_r);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_r);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_r);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_r);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_r);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_r);
		 }
		 else if (letter == 's' || letter == 'S')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_s);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_s);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_s);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_s);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_s);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_s);
		 }

		 else if (letter == 't' || letter == 'T')
		 {
			 // If a style image fails to decode, BitmapFactory returns null here. Callers of
			 // checkCharFancy can therefore still see null, even though every path names a
			 // drawable.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_t);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_t);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_t);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_t);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_t);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_t);
		 }
		 else if (letter == 'u' || letter == 'U')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_u);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_u);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_u);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_u);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_u);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_u);
		 }
		 else if (letter == 'v' || letter == 'V')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_v);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_v);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_v);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_v);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_v);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_v);
		 }
		 else if (letter == 'w' || letter == 'W')
		 {
			 // checkChar takes no id, so the plain text_w image and these five styled versions are
			 // chosen by different methods. A caller that wants plain letters must call checkChar
			 // and handle its null instead.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_w);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_w);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_w);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_w);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_w);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_w);
		 }
		 else if (letter == 'x' || letter == 'X')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_x);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_x);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_x);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_x);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_x);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_x);
		 }
		 else if (letter == 'y' || letter == 'Y')
		 {
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_y);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_y);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_y);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_y);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_y);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_y);			 
		 }
		 else if (letter == 'z' || letter == 'Z')
		 {
			 // z is the last letter block, and its ids follow the same mapping, so
			 // checkCharFancy(activity, 'z', 4) decodes font5_z. Any char that also fails this
			 // test takes the blank image below, whatever id was passed.
			 if (id == 0)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_z);
			 else if (id == 1)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font2_z);
			 else if (id == 2)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font3_z);
			 else if (id == 3)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font4_z);
			 else if (id == 4)
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font5_z);
			 else
				 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.font1_z);
		 }
		 else
		 {
			 // Any character outside a to z, including digits, spaces, punctuation and accented
			 // letters, falls through to here and is left blank. checkCharFancy therefore never
			 // chooses null on purpose, unlike checkChar, which returns null for the same input.
			 // Callers that need to tell unsupported characters apart must test the character
			 // themselves before calling this method.
			 return BitmapFactory.decodeResource(activity.getResources(), R.drawable.blank_image);
		 }
	}
}
