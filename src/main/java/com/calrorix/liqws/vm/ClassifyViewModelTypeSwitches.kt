/*
 * Maps a value and a starting case index to the index of the first case, in a fixed two-case
 * order, whose run-time type the value has, so callers can branch with an integer over
 * RequestResult, ClassifyRightItem and the two PageDataOperation families. Every function runs the
 * same sequence: Objects.checkIndex rejects an ordinal outside 0 to 2 with
 * IndexOutOfBoundsException, null then returns -1, case 0 is tested only for ordinal 0, case 1 is
 * tested for ordinals 0 and 1, and anything left returns -2. Raising the ordinal skips earlier
 * cases, so after a match at 0 a caller can pass 1 to consider only case 1. The object has no
 * fields, so the functions share no state and each result depends only on the two arguments;
 * @JvmStatic lets Java callers use them as static methods.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ClassifyRightItem
import com.calrorix.liqws.net.base.RequestResult
import java.util.Objects

// Type-switch dispatch helpers: each returns the index of the first matching case at or after
// `ordinal`, -1 for a null value and -2 when no case matches.
public object ClassifyViewModelTypeSwitches {
	/**
	 * Case order here is 0 = RequestResult.Success, 1 = RequestResult.Failure. The ordinal says
	 * which case the search starts from: 0 tries both cases, 1 tries only Failure, and 2 tries
	 * none.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult(value: Any?, ordinal: Int): Int {
		// Objects.checkIndex throws IndexOutOfBoundsException unless 0 <= ordinal < 3. It runs
		// before the null test, so a bad ordinal such as -1 or 3 throws even when value is null.
		Objects.checkIndex(ordinal, 3)
		// Null gets its own code, -1, distinct from the -2 no-match code. It is returned for every
		// ordinal that passes the bounds check, before any type test.
		if (value == null) {
			return -1
		}
		// The when is a statement, not an expression, so a branch that does not return lets
		// control continue to the Failure test after it; only the returns inside the branches end
		// the search early.
		when (ordinal) {
			// Ordinal 0 tests Success first. A non-Success value falls out of the when and still
			// reaches the Failure test below, so a Failure passed with ordinal 0 returns 1.
			0 -> {
				// The star projection makes this a plain class test: the type argument is erased
				// at run time, so a Success holding any payload type returns 0.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			// Ordinal 1 starts past case 0, so the Success test is skipped. A Success passed with
			// ordinal 1 returns -2, not 0.
			1 -> {
			}
			else -> {
				// Ordinal 2 passes checkIndex but lies past the last case, so it always yields -2
				// without any type test.
				return -2
			}
		}
		// Only ordinals 0 and 1 reach this test; for ordinal 0 it runs only after the Success test
		// has failed.
		if (value is RequestResult.Failure) {
			return 1
		}
		// Non-null values of any other type end here. For example, a String with ordinal 0 or 1
		// gives -2.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult2(value: Any?, ordinal: Int): Int {
		// With ordinal 3 this throws IndexOutOfBoundsException before the value is looked at, so 3
		// cannot serve as a second past-the-end start; 2 is the only one accepted.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// Reached by a Success with ordinal 1 and by any other non-null type with ordinal 0 or 1,
		// such as an Integer, which gives -2.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult3(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Null returns -1 for ordinals 0, 1 and 2 alike, since this test comes before the
			// when; a caller that only checks for a negative result treats null and no match the
			// same.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult4(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					// Returning here keeps a Success away from the Failure test below; without
					// this return a Success with ordinal 0 would fail that test and come back as
					// -2.
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult5(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			// This empty branch keeps ordinal 1 out of else. Without it a Failure passed with
			// ordinal 1 would get -2 from the else branch instead of 1.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult6(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// Ordinal 2 returns here for every non-null value, so a Failure with ordinal 2
				// gives -2 even though it matches case 1.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult7(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// A Success with ordinal 0 gives 0 here; a Failure with ordinal 0 fails this test
				// and goes on to the Failure test, which returns 1.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult8(value: Any?, ordinal: Int): Int {
		// Because the bounds check runs first, null with ordinal -1 throws rather than returning
		// -1.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult9(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			// Worked example: a Failure with ordinal 1 skips the Success branch entirely and
			// returns 1 here.
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult10(value: Any?, ordinal: Int): Int {
		// Valid ordinals are 0, 1 and 2; 2 is accepted so that a search starting after the last
		// case is legal and simply yields -2.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult11(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// -1 is kept apart from -2 so a caller can tell a missing value from a value of an
			// unlisted type; null with ordinal 1 gives -1 here.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult12(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		// Because the ordinal picks a starting point, one value can get different results: a
		// Failure gives 1 at ordinals 0 and 1 but -2 at ordinal 2.
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult13(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// The test is on the run-time class only; with the type argument erased, a Success
				// carrying a list and one carrying a string both give 0.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult14(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// A String with ordinal 1 lands here: it skips the Success branch, fails the Failure test
		// and gives -2.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult15(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// Only ordinal 0 reaches the Success test; a Success passed with ordinal 1 or 2
				// never matches, giving -2.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult16(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// Ordinal 2 lands here before any type test, so its result never depends on the
				// value beyond the null check above.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult17(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Null with ordinal 0 returns here, before case 0 is tried.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult18(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					// The search stops at the first match, so a value that is a Success yields 0
					// and case 1 is not tried for it.
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult19(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// For ordinal 0 this test runs only when the value is not a Success, so a Failure gets 1
		// whichever of 0 or 1 was passed.
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases are 0 = ClassifyRightItem.TitleItem and 1 = ClassifyRightItem.ProductItem. A TitleItem
	 * passed with ordinal 1 gives -2, and a ProductItem passed with ordinal 0 gives 1.
	 */
	@JvmStatic
	public fun switchDispatchClassifyRightItem(value: Any?, ordinal: Int): Int {
		// As in the RequestResult helpers, an ordinal outside 0 to 2 throws
		// IndexOutOfBoundsException before the null check; null with ordinal 2 still returns -1.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is ClassifyRightItem.TitleItem) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// A TitleItem or a ProductItem passed with ordinal 2 gets -2 here without any type
				// test.
				return -2
			}
		}
		// Reached from ordinal 0 after the TitleItem test fails, or directly from ordinal 1.
		if (value is ClassifyRightItem.ProductItem) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = ClassifyRightItem.TitleItem, 1 = ClassifyRightItem.ProductItem.
	 */
	@JvmStatic
	public fun switchDispatchClassifyRightItem2(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// A TitleItem with ordinal 0 matches here and returns 0; the ProductItem test
				// below is never reached for it.
				if (value is ClassifyRightItem.TitleItem) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is ClassifyRightItem.ProductItem) {
			return 1
		}
		// Any non-null value that is neither item type ends here, as does a TitleItem passed with
		// ordinal 1.
		return -2
	}

	/**
	 * Cases: 0 = ClassifyRightItem.TitleItem, 1 = ClassifyRightItem.ProductItem.
	 */
	@JvmStatic
	public fun switchDispatchClassifyRightItem3(value: Any?, ordinal: Int): Int {
		// Ordinal -1 or 3 throws IndexOutOfBoundsException here whatever the value, null included.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is ClassifyRightItem.TitleItem) {
					return 0
				}
			}
			// Leaving this branch empty sends ordinal 1 straight to the ProductItem test; a
			// ProductItem with ordinal 1 then gives 1.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is ClassifyRightItem.ProductItem) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = ClassifyRightItem.TitleItem, 1 = ClassifyRightItem.ProductItem.
	 */
	@JvmStatic
	public fun switchDispatchClassifyRightItem4(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Null returns -1 before either item type is tested, for ordinals 0, 1 and 2.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is ClassifyRightItem.TitleItem) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is ClassifyRightItem.ProductItem) {
			// A ProductItem with ordinal 0 reaches this return after failing the TitleItem test,
			// so it gets 1, not 0.
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult20(value: Any?, ordinal: Int): Int {
		// The bound is 3 while there are two cases: the extra ordinal, 2, is the past-the-end
		// start and returns -2 for every non-null value.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult21(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// A Success yields 0 only from ordinal 0; from ordinal 1 or 2 the same Success
				// yields -2.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult22(value: Any?, ordinal: Int): Int {
		// Full results for a Failure: ordinal 0 gives 1, ordinal 1 gives 1, ordinal 2 gives -2,
		// and ordinal 3 throws at this line.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult23(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Null gets -1 even from ordinal 2, because this return comes before the else branch
			// of the when.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult24(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		// Full results for a Success: ordinal 0 gives 0, while ordinals 1 and 2 both give -2.
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult25(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			// Ordinal 1 does no work of its own here; it exists as a branch only so that it is not
			// caught by else.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult26(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// A value of an unrelated type, such as a ClassifyRightItem, fails this test as well and
		// gives -2, since value is typed Any? and any object may be passed.
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult27(value: Any?, ordinal: Int): Int {
		// The bounds check throws rather than returning a code, so the only return values are -1,
		// -2, 0 and 1.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult28(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// Success is tested before Failure because cases are tried in ascending index
				// order from the ordinal.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult29(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					// For a Success with ordinal 0 this is the only return reached; the Failure
					// test and the final -2 are skipped.
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult30(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// A Success, a Failure and an unrelated object all give -2 here when ordinal is 2;
				// only null, handled above, does not.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult31(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// No state is read or written on the way here, so the same value and ordinal always give
		// the same result.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult32(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// The null test uses ==, so only an actual null takes this path; any non-null object
			// goes on to the type tests.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult33(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		// An ordinal that passed the bounds check and is neither 0 nor 1 can only be 2, which is
		// what the else branch receives.
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult34(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// Example: a Failure with ordinal 0 first fails the Success test, leaves the when through
		// the 0 branch and matches here, returning 1.
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult35(value: Any?, ordinal: Int): Int {
		// checkIndex(ordinal, 3) accepts 0, 1 and 2: three start points for two cases, the last of
		// which starts after both.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult36(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					// Returning inside the when is what stops the search at case 0; falling out of
					// the branch instead would test the Failure case next.
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult37(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// Example: Unit passed with ordinal 0 fails the Success test, falls through, fails the
		// Failure test and gives -2.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult38(value: Any?, ordinal: Int): Int {
		// Example: ordinal 5 with a Success throws IndexOutOfBoundsException here rather than
		// returning -2.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult39(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// Reached only with ordinal 2, since checkIndex has already thrown for every
				// ordinal outside 0 to 2.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult40(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Null with ordinal 1 returns -1 here, not -2, so no match and a missing value stay
			// distinguishable.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult41(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		// Per value the results are: null gives -1, Success gives 0 only from ordinal 0, Failure
		// gives 1 from 0 or 1, and everything else gives -2.
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult42(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// The star projection is needed because value is Any? and a type argument cannot
				// be checked at run time; Success<*> matches whatever it holds.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult43(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			// 1 is the Failure case index; it is returned for ordinal 0 and ordinal 1 alike.
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult44(value: Any?, ordinal: Int): Int {
		// An ordinal of Int.MIN_VALUE or Int.MAX_VALUE also fails this check and throws; no
		// ordinal wraps around to a valid case.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult45(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			// Execution leaves the when with nothing done, so the Failure test below alone decides
			// the result for ordinal 1.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult46(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// A Success passed with ordinal 1 reaches this line: the Success test sat in branch 0,
		// which was skipped.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult47(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// For ordinal 0 the Success test comes first; a value that is a Success never
				// reaches the Failure test.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult48(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Null is answered before the when, so no branch needs its own null handling and the
			// is tests below see only non-null values.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult49(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// -2 here means no case at or after index 2, and there is no case at that index,
				// so the value is not inspected.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult50(value: Any?, ordinal: Int): Int {
		// The order of the first two steps matters: with the null test first, null with ordinal 3
		// would return -1 instead of throwing.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult51(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// A Failure never reaches this line: from ordinal 0 or 1 it returns 1 above, and from
		// ordinal 2 it returns -2 in else.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult52(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					// Example: a Success with ordinal 0 returns 0 here, while a call with ordinal
					// 1 for the same value gives -2, since case 1 does not match it.
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult53(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// Example: ordinal 1 with a Failure comes straight here from the empty branch and gets 1.
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult54(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// Example: a Boolean with ordinal 1 fails the Failure test and returns -2 here.
		return -2
	}

	/**
	 * Cases are 0 = HomeViewModel.PageDataOperation.RealtimeProducts and 1 =
	 * HomeViewModel.PageDataOperation.DayHotProducts. RealtimeProducts passed with ordinal 1 gives
	 * -2.
	 */
	@JvmStatic
	public fun switchDispatchHomePageDataOperation(value: Any?, ordinal: Int): Int {
		// The same bounds check as the other helpers: ordinal must be 0, 1 or 2, and a bad ordinal
		// throws even for null.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// RealtimeProducts with ordinal 0 returns 0; DayHotProducts with ordinal 0 fails
				// this test and gets 1 from the test below.
				if (value is HomeViewModel.PageDataOperation.RealtimeProducts) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// Ordinal 2 gives -2 for both operation types without testing either.
				return -2
			}
		}
		// Reached from ordinal 0 after the RealtimeProducts test fails, or directly from ordinal
		// 1.
		if (value is HomeViewModel.PageDataOperation.DayHotProducts) {
			return 1
		}
		// Any non-null value outside the two HomeViewModel operation types gets -2 here, whichever
		// of ordinal 0 or 1 was passed.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult55(value: Any?, ordinal: Int): Int {
		// Ordinal 3 throws here even though it would be past the end just as 2 is; only 2 is
		// accepted as the past-the-end start.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult56(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// This Success test is the only place a 0 can come from, and it is reached only
				// with ordinal 0.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult57(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// Example: a Failure with ordinal 2 returns -2 here, while the same Failure with
				// ordinal 1 would return 1.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult58(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Example: null with ordinal 0 returns -1 without the Success test running.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult59(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		// Each branch either returns or falls through to the Failure test; the else branch is the
		// only one that always returns.
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult60(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// -2 covers both an unlisted type and a listed type whose case lies before the start
		// ordinal, such as a Success with ordinal 1.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult61(value: Any?, ordinal: Int): Int {
		// checkIndex looks only at the ordinal, so the value plays no part in whether this throws.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult62(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			// A Success with ordinal 1 passes through this empty branch, fails the Failure test
			// and ends at -2.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult63(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			// Example: a Failure with ordinal 0 returns 1 here after the Success test fails; no
			// other line in this function returns 1.
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult64(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// Run-time type test: a value whose static type is Any still matches if its class
				// is Success, whatever its payload.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult65(value: Any?, ordinal: Int): Int {
		// The bound 3 is the two cases plus one: ordinals 0 and 1 start at a case and 2 starts
		// past both.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult66(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					// Only a Success with ordinal 0 can return 0; every other input returns -1, 1
					// or -2, or throws.
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult67(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Null would fail both is tests anyway, but it is answered here with -1 rather than
			// being left to reach the final -2.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult68(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// For a non-null value that is not a Success, ordinals 0 and 1 give the same result,
		// because both end at this test.
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult69(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// Example: a String with ordinal 2 returns -2 here, the same code it would get
				// from ordinal 0 or 1.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult70(value: Any?, ordinal: Int): Int {
		// IndexOutOfBoundsException is unchecked, so Kotlin and Java callers need no try block,
		// and a bad ordinal propagates out to them.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult71(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// Example: an Integer with ordinal 0 fails both type tests and returns -2 here.
		return -2
	}

	/**
	 * Cases are 0 = JsViewModel.PageDataOperation.RealtimeProducts and 1 =
	 * JsViewModel.PageDataOperation.DayHotProducts. The rules for ordinal, null and no match are
	 * the same as in switchDispatchRequestResult.
	 */
	@JvmStatic
	public fun switchDispatchJsPageDataOperation(value: Any?, ordinal: Int): Int {
		// Ordinal -1 or 3 throws here, and null with ordinal 0, 1 or 2 returns -1 just below.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// RealtimeProducts with ordinal 0 returns 0 here; DayHotProducts with ordinal 0
				// fails this test and gets 1 from the test after the when.
				if (value is JsViewModel.PageDataOperation.RealtimeProducts) {
					return 0
				}
			}
			// Ordinal 1 skips the RealtimeProducts test, so RealtimeProducts with ordinal 1 ends
			// at -2 while DayHotProducts gives 1.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// Reached from ordinal 0 after the RealtimeProducts test fails, or directly from ordinal
		// 1.
		if (value is JsViewModel.PageDataOperation.DayHotProducts) {
			return 1
		}
		// A value of any type other than the two JsViewModel operation types ends here with -2,
		// for example a String.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult72(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// Example: a Success with ordinal 0 returns 0 here before the Failure test is
				// reached.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult73(value: Any?, ordinal: Int): Int {
		// For ordinal 2 the null check still runs before the else branch, so null with 2 gives -1
		// while any other value with 2 gives -2.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult74(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			// Ordinal 1 means the search starts at the Failure case, so only the test after the
			// when applies to it.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult75(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// Example: a Success with ordinal 1 ends here with -2, as the Failure test is all that
		// ordinal 1 runs.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult76(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// -1 never comes from a type test; only a null value produces it.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult77(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// Example: a Success with ordinal 0 matches here; the same call with a Failure
				// moves on and returns 1.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult78(value: Any?, ordinal: Int): Int {
		// A negative ordinal such as -1 fails this check and throws; it is not read as the null
		// code.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult79(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// No type test runs for ordinal 2, so a non-null value returns -2 here whatever
				// its class.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult80(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// Whether ordinal was 0 or 1, a Failure is answered here with 1.
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult81(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// Example: a Double with ordinal 0 fails both tests and returns -2 here.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult82(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Null returns before the when, so the when only ever deals with non-null values.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult83(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		// Branch 0 either returns 0 or falls out of the when; it never returns -2 itself, so a
		// non-Success always gets the Failure test.
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult84(value: Any?, ordinal: Int): Int {
		// This check is the only way the function throws; once it passes, every input yields -1,
		// 0, 1 or -2.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult85(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			// Passing through here without a test means a Success with ordinal 1 is not matched as
			// case 0.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult86(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// Example: a Failure with ordinal 1 matches here and gets 1, the same as with ordinal 0.
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult87(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					// Example: a Success with ordinal 0 returns here; with ordinal 1 the same
					// value would reach the final -2.
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult88(value: Any?, ordinal: Int): Int {
		// Example: ordinal 3 with a Failure throws IndexOutOfBoundsException here, even though a
		// Failure with ordinal 1 would give 1.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult89(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				// Ordinal 2 ends the search at once; -2 is the no-match code, distinct from the -1
				// returned above for null.
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult90(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// Example: a Long with ordinal 1 skips the Success branch, fails the Failure test and
		// returns -2.
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult91(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			// Example: null with ordinal 2 returns -1 here, since this test precedes the else
			// branch that would give -2.
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult92(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				// Only the class is checked; because value is Any? and generic arguments are
				// erased, the test uses the star projection.
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult93(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			// This branch and the else branch differ in one respect: else returns -2 at once,
			// while this one lets the Failure test run.
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun switchDispatchRequestResult94(value: Any?, ordinal: Int): Int {
		// Same contract as the other RequestResult helpers: ordinal 0 to 2, -1 for null, -2 for no
		// match, and IndexOutOfBoundsException for a bad ordinal.
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is RequestResult.Success<*>) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		if (value is RequestResult.Failure) {
			return 1
		}
		// Example: an Integer with ordinal 1 fails the Failure test and gets -2 here.
		return -2
	}
}
