package lut.generator.luts.retrofit.viewModel

import lut.generator.luts.util.getUserLutsData
import lut.generator.luts.util.myLog

fun getUserLutsFailure(
    e: Exception,
    model:ApiCallViewModel
){
    myLog("checkViewCall","failed catch "+e.message)
    // Failure is shown unless the error mentions an index and local luts data exists.
    if (!(e.message?.contains("index") == true && getUserLutsData()!=null)){
        //need to show failure in case no index cant be performed and no local data
        model.showFailureLuts.value=true
    }
}
