// Stand-in for the phone-number kit: formats a TextInputLayout's number with libphonenumber and picks its country from a bottom sheet.
package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import me.ibrahimsn.lib.databinding.BottomSheetCountryPickerBinding
import me.ibrahimsn.lib.databinding.ItemCountryPickerBinding

class PhoneNumberKit private constructor(
    private val context: Context,
    private val iconEnabled: Boolean,
    private val excludedCountries: Set<String>,
) {
    private val util = PhoneNumberUtil.getInstance()
    private val countries = (util.supportedRegions - excludedCountries)
        .map { Triple(it, "+${util.getCountryCodeForRegion(it)}", Locale("", it).displayCountry) }
        .sortedBy { it.third }
    private var input: TextInputLayout? = null
    private var formatting = false

    private var country = "US"

    class Builder(private val context: Context) {
        private var iconEnabled = false
        private var excluded = emptyList<String>()

        fun setIconEnabled(enabled: Boolean) = apply { iconEnabled = enabled }
        fun excludeCountries(countries: List<String>) = apply { excluded = countries }
        fun build() = PhoneNumberKit(context, iconEnabled, excluded.map { it.uppercase(Locale.ROOT) }.toSet())
    }

    /** The field always starts with the country's calling code, so its text is an international number. */
    fun attachToInput(input: TextInputLayout, countryIso: String) {
        this.input = input
        country = countryIso.uppercase(Locale.ROOT).takeIf { c -> countries.any { it.first == c } } ?: country
        if (iconEnabled) {
            val size = (24 * context.resources.displayMetrics.density).toInt()
            // Draws a plain grey square where the library shows the selected country's flag.
            input.startIconDrawable = GradientDrawable().apply { setColor(Color.GRAY); setSize(size, size) }
        }
        val edit = input.editText ?: return
        edit.doAfterTextChanged { text ->
            if (formatting || text == null) return@doAfterTextChanged
            val digits = text.filter(Char::isDigit)
            // A number without "+" is national: its trunk prefix gives way to the calling code.
            val national = digits.removePrefix(util.getNddPrefixForRegion(country, true).orEmpty())
            val number = if (text.startsWith("+")) digits else "${util.getCountryCodeForRegion(country)}$national"
            val formatter = util.getAsYouTypeFormatter(country)
            var formatted = formatter.inputDigit('+')
            number.forEach { formatted = formatter.inputDigit(it) }
            formatting = true
            text.replace(0, text.length, formatted)
            formatting = false
            edit.setSelection(text.length)
        }
        edit.setText(edit.text.toString())
    }

    fun setupCountryPicker(activity: AppCompatActivity) {
        input?.setStartIconOnClickListener { showPicker(activity) }
    }

    /** Switches the field to another country, keeping the digits typed after the old calling code. */
    private fun setCountry(countryIso: String) {
        val oldCode = "+${util.getCountryCodeForRegion(country)}"
        country = countryIso
        val edit = input?.editText ?: return
        edit.setText(edit.text.filter { it.isDigit() || it == '+' }.toString().removePrefix(oldCode).removePrefix("+"))
    }

    private fun showPicker(activity: AppCompatActivity) {
        val dialog = BottomSheetDialog(activity)
        val sheet = BottomSheetCountryPickerBinding.inflate(activity.layoutInflater)
        val adapter = CountryAdapter { setCountry(it); dialog.dismiss() }.apply { items = countries }
        sheet.recyclerView.layoutManager = LinearLayoutManager(activity)
        sheet.recyclerView.adapter = adapter
        sheet.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(query: String?): Boolean {
                val q = query.orEmpty().trim()
                adapter.items = countries.filter { c -> c.toList().any { it.contains(q, ignoreCase = true) } }
                return true
            }
        })
        sheet.imageButtonClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    private class CountryAdapter(private val onPick: (String) -> Unit) :
        RecyclerView.Adapter<CountryAdapter.Holder>() {
        class Holder(val binding: ItemCountryPickerBinding) : RecyclerView.ViewHolder(binding.root)

        var items = emptyList<Triple<String, String, String>>()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemCountryPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (iso, code, name) = items[position]
            holder.binding.textViewCode.text = code
            holder.binding.textViewName.text = name
            holder.binding.root.setOnClickListener { onPick(iso) }
        }
    }
}
