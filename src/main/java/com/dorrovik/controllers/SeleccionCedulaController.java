/*
 * Keeps only the cedula.csv rows whose no_credito appears in seleccion.csv and writes them to
 * SeleccionCedula.csv. SeleccionaCedula reads the credit list, then the cedula list, and filters
 * and writes only when both reads succeed. listaCedulaResultado holds the filtered rows between
 * the filter and the write.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.Cedula;
import com.dorrovik.objects.Creditos;
import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class SeleccionCedulaController {
    private List<Creditos> listaCreditos;
    private List<Cedula> listaCedula;
    private List<Cedula> listaCedulaResultado;

    private static Logger log = Logger.getLogger(SeleccionCedulaController.class);

    public void SeleccionaCedula() {
        // The reads are nested, so a failed seleccion.csv read skips the cedula read entirely. The
        // completion message is logged in every case.
        if (readFileSeleccion()) {
            if (readFileCedula()) {
                seleccionaCedula();
                writeCsvFromBeanCedula("C:\\ToolsAPP\\SeleccionCedula.csv");
            }
        }
        log.info("OK!!!!!");
    }

    private Boolean readFileSeleccion() {
        // Columns are bound to Creditos fields by header name. Any exception is logged and returns
        // false.
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\seleccion.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Creditos> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Creditos.class);
            CsvToBean<Creditos> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaCreditos = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private Boolean readFileCedula() {
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\cedula.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Cedula> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Cedula.class);
            CsvToBean<Cedula> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaCedula = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private void seleccionaCedula() {
        // This is the reverse of the discard filter: anyMatch keeps a row when at least one credit
        // has an exactly equal, untrimmed no_credito. Duplicate credits do not duplicate rows,
        // because each cedula is tested once.
        listaCedulaResultado = listaCedula.stream().filter(cedula ->
                        listaCreditos.stream().anyMatch(credito -> cedula.getNo_credito().equals(credito.getNo_credito()))).
                collect(Collectors.toList());
    }

    private void writeCsvFromBeanCedula(String path) {
        // Overwrites the output file. Errors are only logged.
        try (Writer writer = new FileWriter(path)) {
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer).withSeparator(',').build();
            sbc.write(listaCedulaResultado);
        } catch (Exception e) {
            log.error("[writeCsvFromBean] " + e.getMessage());
        }
    }

}
