package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ClassifyRightItem
import com.calrorix.liqws.net.base.RequestResult
import java.util.Objects

// Type-switch dispatch helpers: each returns the index of the first matching case at or after
// `ordinal`, -1 for a null value and -2 when no case matches.
public object `ClassifyViewModel$$ExternalSyntheticTypeSwitchClass36` {
	/**
	 * Case order here is 0 = RequestResult.Success, 1 = RequestResult.Failure. The ordinal says
	 * which case the search starts from: 0 tries both cases, 1 tries only Failure, and 2 tries
	 * none.
	 */
	@JvmStatic
	public fun switchDispatch(value: Any?, ordinal: Int): Int {
		// Objects.checkIndex throws IndexOutOfBoundsException unless 0 <= ordinal < 3. It runs
		// before the null test, so a bad ordinal such as -1 or 3 throws even when value is null.
		Objects.checkIndex(ordinal, 3)
		// Null gets its own code, -1, distinct from the -2 no-match code. It is returned for every
		// ordinal that passes the bounds check, before any type test.
		if (value == null) {
			return -1
		}
		when (ordinal) {
			// Ordinal 0 tests Success first. A non-Success value falls out of the when and still
			// reaches the Failure test below, so a Failure passed with ordinal 0 returns 1.
			0 -> {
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
	public fun `switchDispatch$1`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$10`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$11`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$12`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$13`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$14`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$15`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$16`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$17`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$18`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$19`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$2`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$20`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$21`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$22`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$23`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$24`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$25`(value: Any?, ordinal: Int): Int {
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
	 * Cases are 0 = ClassifyRightItem.TitleItem and 1 = ClassifyRightItem.ProductItem. A TitleItem
	 * passed with ordinal 1 gives -2, and a ProductItem passed with ordinal 0 gives 1.
	 */
	@JvmStatic
	public fun `switchDispatch$26`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$27`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$28`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$29`(value: Any?, ordinal: Int): Int {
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
				return -2
			}
		}
		if (value is ClassifyRightItem.ProductItem) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun `switchDispatch$3`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$30`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$31`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$32`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$33`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$34`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$35`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$36`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$37`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$38`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$39`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$4`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$40`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$41`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$42`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$43`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$44`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$45`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$46`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$47`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$48`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$49`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$5`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$50`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$51`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$52`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$53`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$54`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$55`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$56`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$57`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$58`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$59`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$6`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$60`(value: Any?, ordinal: Int): Int {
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
	 * Cases are 0 = HomeViewModel.PageDataOperation.RealtimeProducts and 1 =
	 * HomeViewModel.PageDataOperation.DayHotProducts. RealtimeProducts passed with ordinal 1 gives
	 * -2.
	 */
	@JvmStatic
	public fun `switchDispatch$61`(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is HomeViewModel.PageDataOperation.RealtimeProducts) {
					return 0
				}
			}
			1 -> {
			}
			else -> {
				return -2
			}
		}
		// Reached from ordinal 0 after the RealtimeProducts test fails, or directly from ordinal
		// 1.
		if (value is HomeViewModel.PageDataOperation.DayHotProducts) {
			return 1
		}
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun `switchDispatch$62`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$63`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$64`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$65`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$66`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$67`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$68`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$69`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$7`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$70`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$71`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$72`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$73`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$74`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$75`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$76`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$77`(value: Any?, ordinal: Int): Int {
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
	 * Cases are 0 = JsViewModel.PageDataOperation.RealtimeProducts and 1 =
	 * JsViewModel.PageDataOperation.DayHotProducts. The rules for ordinal, null and no match are
	 * the same as in switchDispatch.
	 */
	@JvmStatic
	public fun `switchDispatch$78`(value: Any?, ordinal: Int): Int {
		Objects.checkIndex(ordinal, 3)
		if (value == null) {
			return -1
		}
		when (ordinal) {
			0 -> {
				if (value is JsViewModel.PageDataOperation.RealtimeProducts) {
					return 0
				}
			}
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
		return -2
	}

	/**
	 * Cases: 0 = RequestResult.Success, 1 = RequestResult.Failure.
	 */
	@JvmStatic
	public fun `switchDispatch$79`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$8`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$80`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$81`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$82`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$83`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$84`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$85`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$86`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$87`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$88`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$89`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$9`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$90`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$91`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$92`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$93`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$94`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$95`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$96`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$97`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$98`(value: Any?, ordinal: Int): Int {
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
	public fun `switchDispatch$99`(value: Any?, ordinal: Int): Int {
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
}
