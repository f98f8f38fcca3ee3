/*
 * Fills an edit form from the user passed in the navigation arguments, lets picker callbacks and
 * the photo result replace single values, and hands the checked form to the shared UserViewModel.
 * The fields gender, birthday, country, language and photoFile hold only what the user changed,
 * and saveProfile falls back to the shown text or the argument user for untouched ones. binding
 * exists only between onCreateView and onDestroyView, so every method that dereferences it must
 * run in that window. Completion comes back through editCompletedEvent. The nested DateValidator
 * accepts dates up to a fixed bound and can be written to and read from a Parcel.
 */
package com.pelleto.app.ui.user.edit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.user.edit.listeners.BirthdayPickerClickListener
import app.ui.user.edit.listeners.CountryPickerClickListener
import app.ui.user.edit.listeners.DialogConfirmClickListener
import app.ui.user.edit.listeners.EditCancelClickListener
import app.ui.user.edit.listeners.EmailSupportClickListener
import app.ui.user.edit.listeners.GenderPickerClickListener
import app.ui.user.edit.listeners.LanguagePickerClickListener
import app.ui.user.edit.listeners.PhotoSourceClickListener
import app.ui.user.edit.listeners.ProfileNavigateUpObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.datepicker.CalendarConstraints
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentEditProfileBinding
import com.pelleto.app.domain.models.MTCountry
import com.pelleto.app.domain.models.MTGender
import com.pelleto.app.domain.models.MTLanguage
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.extensions.showToastResource
import com.pelleto.app.ui.common.extensions.showToastText
import com.pelleto.app.ui.common.picker.PickerDialog
import com.pelleto.app.ui.user.UserViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditProfileFragment : BaseFragment() {

    /**
     * Obtained through Koin's sharedViewModel, so the instance is scoped to the host activity
     * rather than to this fragment.
     */
    val viewModel: UserViewModel by sharedViewModel()

    val args: EditProfileFragmentArgs by navArgs()

    /**
     * Non-null only from onCreateView until onDestroyView; the many binding!! calls throw outside
     * that window.
     */
    var binding: FragmentEditProfileBinding? = null

    /**
     * Stays null until an image result arrives, and is passed to editUser as it stands.
     */
    var photoFile: File? = null

    /**
     * Null means the user did not pick a gender; saveProfile then uses args.user.gender, and
     * MTGender.NONE if that is null too. Assigned by GenderPickerCallback, not by setGender.
     */
    @JvmField
    var gender: MTGender? = null
    @JvmField
    var birthday: Date? = null
    /**
     * Null means no pick, and saveProfile wraps the country text in a new MTCountry instead.
     */
    var country: MTCountry? = null
    /**
     * A non-null value makes saveProfile ask for confirmation before saving.
     */
    var language: MTLanguage? = null

    /**
     * Only resultCode is checked; requestCode plays no part in the choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // A missing path extra leaves photoFile null, which drops any photo picked before.
                photoFile = data?.getStringExtra("extra.file_path")?.let { File(it) }
                loadPhoto(photoFile)
            }
            // error result of the image picker
            64 -> {
                showToastText(data?.getStringExtra("extra.error") ?: "Unknown Error!")
            }
        }
    }

    /**
     * Checks name, email and country in that order and stops at the first failure, so only one
     * toast shows per attempt.
     */
    fun saveProfile(ignoreLanguage: Boolean) {
        if (binding!!.nameEditText.text.toString().isEmpty()) {
            showToastResource(R.string.missing_name_task)
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(binding!!.emailEditText.text.toString()).matches()) {
            showToastResource(R.string.missing_email_task)
            return
        }
        if (binding!!.countryText.text.toString().isEmpty()) {
            showToastResource(R.string.missing_country_task)
            return
        }
        // The Yes listener leads back here with ignoreLanguage true, which repeats the checks and
        // then saves; No only closes the dialog, nothing is saved and the picked language stays
        // set.
        if (!ignoreLanguage && language != null) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.confirm_auto_language)
                .setPositiveButton(R.string.yes, DialogConfirmClickListener(this))
                .setNegativeButton(R.string.no, null)
                .show()
            return
        }
        // A country or gender left untouched is sent as it stands.
        viewModel.editUser(
            binding!!.nameEditText.text.toString(),
            country ?: MTCountry(binding!!.countryText.text.toString()),
            gender ?: args.user.gender ?: MTGender.NONE,
            birthday,
            photoFile,
            language
        )
    }

    /** The save button passes false, the language confirmation true (see saveProfile). */
    fun finishEditing(ignoreLanguage: Boolean) = saveProfile(ignoreLanguage)

    /**
     * Only updates the shown text; a null gender shows the text of MTGender.NONE.
     */
    fun setGender(gender: MTGender?) {
        binding!!.genderText.text = (gender ?: MTGender.NONE).getText(requireContext())
    }

    /**
     * Stores and shows the date, for example "05 March 1990" in an English locale; null clears the
     * text.
     */
    fun setBirthday(birthday: Date?) {
        this.birthday = birthday
        binding!!.birthdayText.text = birthday?.let {
            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it)
        }
    }

    /**
     * Takes Any? because it is given both a File and args.user.picture; Glide shows the stub while
     * loading and crops the result to a circle.
     */
    fun loadPhoto(image: Any?) {
        Glide.with(this).asDrawable()
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ic_profile_stub)
            .circleCrop()
            .into(binding!!.photoImage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment itself can outlive its
        // view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateHomeButton(HomeButton.BACK_GREEN)
        setTitleResource(R.string.headline_edit_profile)

        // Fields such as gender and country stay null here, while setBirthday also stores the
        // argument's birthday, so an untouched birthday is sent again on save.
        with(binding!!) {
            nameEditText.setText(args.user.firstName)
            emailEditText.setText(args.user.email)
            setGender(args.user.gender)
            setBirthday(args.user.birthday)
            countryText.setText(args.user.country)
            // Shows the device locale's language, not a stored one; language stays null until the
            // picker is used.
            languageText.text = Locale.getDefault().displayLanguage.capitalize(Locale.getDefault())
            loadPhoto(args.user.picture)

            genderText.setOnClickListener(GenderPickerClickListener(this@EditProfileFragment))
            birthdayText.setOnClickListener(BirthdayPickerClickListener(this@EditProfileFragment))
            countryText.setOnClickListener(CountryPickerClickListener(this@EditProfileFragment))
            languageText.setOnClickListener(LanguagePickerClickListener(this@EditProfileFragment))
            photoSourceButton.setOnClickListener(PhotoSourceClickListener(this@EditProfileFragment))
            supportEmailButton.setOnClickListener(EmailSupportClickListener(this@EditProfileFragment))
            saveButton.setOnClickListener(EditCancelClickListener(this@EditProfileFragment))
        }
        // Tied to viewLifecycleOwner so the observer lives only as long as the view and binding.
        viewModel.editCompletedEvent.observe(viewLifecycleOwner, ProfileNavigateUpObserver(this))
    }

    /**
     * Once a country is picked, saving sends this object instead of building one from the text.
     */
    class CountryPickerCallback(
        private val fragment: EditProfileFragment,
    ) : PickerDialog.Callback<MTCountry> {
        override fun onSelected(item: MTCountry) {
            fragment.country = item
            fragment.binding!!.countryText.text = item.getText(fragment.requireContext())
        }
    }

    /**
     * Setting language here is what makes the next save ask for confirmation.
     */
    class LanguagePickerCallback(
        private val fragment: EditProfileFragment,
    ) : PickerDialog.Callback<MTLanguage> {
        override fun onSelected(item: MTLanguage) {
            fragment.language = item
            fragment.binding!!.languageText.text = item.getText(fragment.requireContext())
        }
    }

    class GenderPickerCallback(
        private val fragment: EditProfileFragment,
    ) : PickerDialog.Callback<MTGender> {
        override fun onSelected(item: MTGender) {
            fragment.gender = item
            fragment.setGender(item)
        }
    }

    /**
     * Accepts dates up to and including startDate: with startDate 1000, date 1000 is valid and
     * 1001 is not.
     */
    class DateValidator(
        val startDate: Long
    ) : CalendarConstraints.DateValidator {

        override fun describeContents() = 0

        /**
         * Only startDate is written, and createFromParcel reads it back with a single readLong.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(startDate)
        }

        override fun isValid(date: Long): Boolean {
            return date <= startDate
        }

        /**
         * Named CREATOR so Android's Parcelable lookup finds it as a static field.
         */
        companion object CREATOR : Parcelable.Creator<DateValidator> {
            override fun createFromParcel(parcel: Parcel): DateValidator {
                return DateValidator(parcel.readLong())
            }

            override fun newArray(size: Int): Array<DateValidator?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object {

        const val NO_VALUE = 0
    }
}
